/*
 * Closes the UPI dialog, returning false, an empty id and false.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

class UpiDialogDismissAction(
    private val dismissDialog: (Triple<Boolean, String, Boolean>) -> Unit
) : () -> Unit {
    override fun invoke() {
        dismissDialog.invoke(Triple(false, "", false))
    }
}
