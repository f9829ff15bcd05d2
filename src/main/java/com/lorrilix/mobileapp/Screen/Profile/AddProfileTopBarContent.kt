/*
 * Builds a centered top app bar with the add-profile title and a back icon. Clicking the icon
 * closes the choose-avatar dialog by setting its shared flag to false.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class AddProfileTopBarContent(
    private val openAlertDialogChooseAvatarState: MutableState<Boolean>
) : @Composable () -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
override fun invoke() {
        // The click handler is remembered per state holder, so recompositions reuse the same
        // lambda unless a different holder is passed in.
        CenterAlignedTopAppBar(
            title = {
                AddProfileTitle()
            },
            navigationIcon = {
                IconButton(
                    onClick = remember(openAlertDialogChooseAvatarState) {
                        { openAlertDialogChooseAvatarState.value = false }
                    }
                ) {
                    AddProfileBackIconSecond()
                }
            }
        )
    }
}
