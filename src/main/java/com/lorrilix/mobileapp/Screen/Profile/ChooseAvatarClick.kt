/*
 * Click callback that passes the shared view model's profile id, which must be non-null, back into
 * it, then sets the flag that opens the choose-avatar dialog.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.runtime.MutableState

import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class ChooseAvatarClick(
    private val sharedViewModel: SharedViewModel, private val openAlertDialogChooseAvatar: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        sharedViewModel.profileId(sharedViewModel.profileId!!)
        openAlertDialogChooseAvatar.value = true
    }
}
