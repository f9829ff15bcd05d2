/*
 * Draws a centred top app bar for the avatar chooser. Its navigation button closes the dialog by
 * writing false to the shared open flag. The title comes from chooseAvatarTitle and the icon from
 * chooseAvatarBackIcon.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class AvatarDialogTopBar(private val openAlertDialogChooseAvatar: MutableState<Boolean>) {
    @Composable
    @OptIn(ExperimentalMaterial3Api::class)
    operator fun invoke() {
        CenterAlignedTopAppBar(
            title = chooseAvatarTitle,
            navigationIcon = {
                IconButton(onClick = {
                    openAlertDialogChooseAvatar.value = false
                }) { chooseAvatarBackIcon() }
            }
        )
    }
}
