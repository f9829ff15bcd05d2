/*
 * Copies the typed name, the switch value and, if present, the profile id into SharedViewModel,
 * then sets openAlertDialogChooseAvatar to true.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.runtime.MutableState
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class ProfileSelectionAction(
    private val profileId: String?,
    private val sharedViewModel: SharedViewModel,
    private val textUserName: MutableState<String>,
    private val statusValue: MutableState<Boolean>,
    private val openAlertDialogChooseAvatar: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // A null id leaves the shared profile id as it was.
        if (profileId != null) {
            sharedViewModel.profileId(profileId)
        }
        sharedViewModel.addProfileName(textUserName.value)
        sharedViewModel.addProfileSwitchStatus(statusValue.value)
        openAlertDialogChooseAvatar.value = true
    }
}
