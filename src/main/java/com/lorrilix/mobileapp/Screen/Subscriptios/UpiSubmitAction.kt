/*
 * Checks the entered UPI id on submit, then either shows an error or closes the dialog with the
 * id.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState

class UpiSubmitAction(
    private val dismissDialog: (Triple<Boolean, String, Boolean>) -> Unit,
    private val upiIdState: MutableState<String>,
    private val isShowErrorMsgState: MutableState<Boolean>,
    private val isCheckedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Only an empty string is rejected, so whitespace passes as typed, with the checkbox value
        // third.
        if (upiIdState.value.isEmpty()) {
            isShowErrorMsgState.value = true
        } else {
            dismissDialog.invoke(Triple(false, upiIdState.value, isCheckedState.value))
        }
    }
}
