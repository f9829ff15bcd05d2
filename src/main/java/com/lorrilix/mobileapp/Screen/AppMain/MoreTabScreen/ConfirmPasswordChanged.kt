/*
 * Stores each confirm-password edit and resets errorNewPasswordTwo to true, undoing the false that
 * OnPasswordSubmit sets along with a mismatch message.
 */
package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import androidx.compose.runtime.MutableState

class ConfirmPasswordChanged(
    private val confirmPassword: MutableState<String>,
    private val errorNewPasswordTwo: MutableState<Boolean>,
) : (String) -> Unit {

    override fun invoke(it: String) {
        confirmPassword.value = it
        errorNewPasswordTwo.value = true
    }
}
