/*
 * Callable that closes an alert dialog by setting its shared open flag to false.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.runtime.MutableState

data class CloseAlertDialog(
    private val openAlertDialog: MutableState<Boolean>

) : () -> Unit {
    override fun invoke() {
        openAlertDialog.value = false
    }
}
