package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.lorrilix.mobileapp.ViewModel.SharedViewModel

// Closes the avatar dialog, clears the pending profile input and goes back.
private fun AddProfileCancelAction(
    sharedViewModel: SharedViewModel,
    navController: NavController,
    openAlertDialogChooseAvatar: MutableState<Boolean>
): () -> Unit = {
    openAlertDialogChooseAvatar.value = false
    sharedViewModel.addProfileName("")
    sharedViewModel.addProfileSwitchStatus(false)
    navController.popBackStack()
}
