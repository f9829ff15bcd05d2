/*
 * Exposes the avatar-chooser flag as a function: calling it with a Boolean stores that value in
 * the flag.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.runtime.MutableState

private class AvatarDialogSetter(
    private val openAlertDialogChooseAvatar: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        openAlertDialogChooseAvatar.value = value
    }
}
