/*
 * Sets the shared exit-dialog flag to true, then ends the whole process with exit status zero.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.runtime.MutableState
import kotlin.system.exitProcess

class HomeScreenExitConfirm(private val showExitDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showExitDialog.value = true
        exitProcess(0)
    }
}
