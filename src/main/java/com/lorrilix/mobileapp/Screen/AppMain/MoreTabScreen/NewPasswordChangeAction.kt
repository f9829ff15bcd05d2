/*
 * Text-change handler that stores the typed value and sets errorNewPassword back to true,
 * resetting the flag that submit sets to false.
 */
package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import androidx.compose.runtime.MutableState

internal class NewPasswordChangeAction(
    private val newPassword: MutableState<String>,
    private val errorNewPassword: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(value: String) {
        newPassword.value = value
        errorNewPassword.value = true
    }
}
