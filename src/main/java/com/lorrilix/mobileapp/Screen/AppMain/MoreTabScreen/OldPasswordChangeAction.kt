/*
 * Text-change handler that stores the typed old password and sets errorOldPassword back to true,
 * undoing the false written by submitting an empty field.
 */
package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import androidx.compose.runtime.MutableState

internal class OldPasswordChangeAction(
    private val oldPassword: MutableState<String>,
    private val errorOldPassword: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(value: String) {
        oldPassword.value = value
        errorOldPassword.value = true
    }
}
