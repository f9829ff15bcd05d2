package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import androidx.compose.runtime.MutableState

internal class OldPasswordChangeAction(
    private val oldPassword: MutableState<String>,
    private val errorOldPassword: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(value: String) {
        writeOldPassword(oldPassword, value)
        // Editing clears any shown error, since true means the field is not in error.
        writeErrorOldPassword(errorOldPassword, true)
    }
}
