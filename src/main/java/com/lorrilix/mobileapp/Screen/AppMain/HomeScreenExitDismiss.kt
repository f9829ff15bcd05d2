/*
 * Callable that closes the exit dialog by setting its shared flag back to false.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.runtime.MutableState

class HomeScreenExitDismiss(private val showExitDialog: MutableState<Boolean>) : () -> kotlin.Unit {
    override fun invoke() {
        showExitDialog.value = false
    }
}
