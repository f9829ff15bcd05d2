/*
 * When invoked, deletes the selected profile through the view model, but does nothing unless the
 * connection is available and a stored oauth_token exists.
 */
package com.lorrilix.mobileapp.Screen.Profile

import android.content.SharedPreferences

import androidx.compose.runtime.State

import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.mobileapp.ViewModel.UpdateProfileViewModel

data class DeleteProfileAction(val sharedPreferences: SharedPreferences,
    val status: State<ConnectionManager.Status>,
    val updateProfileViewModel: UpdateProfileViewModel,
    val sharedViewModel: SharedViewModel

) : () -> Unit {
    override fun invoke() {
        if (status.value == ConnectionManager.Status.avaiable) {
            val oauthToken = sharedPreferences.getString("oauth_token", null)
            if (oauthToken != null) {
                // Precondition: sharedViewModel.profileId must be set, since the !! assertion
                // throws when it is null.
                updateProfileViewModel.deleteProfile(oauthToken, sharedViewModel.profileId!!)

            }
        }
    }

}
