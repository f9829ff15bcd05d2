/*
 * Closes the choose-avatar dialog by setting its shared open flag to false when invoked.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.runtime.MutableState

internal class CloseAvatarDialogAction(
    private val openAlertDialogChooseAvatarState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() { openAlertDialogChooseAvatarState.value = false }
}
