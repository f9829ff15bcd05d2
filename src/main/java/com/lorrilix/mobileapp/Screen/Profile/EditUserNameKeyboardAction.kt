/*
 * Keyboard action for the profile-name field that either saves the edited profile or flags an
 * empty name. A non-blank name sends an update through UpdateProfileViewModel, combining the
 * trimmed name and the lock and kids switches with the restriction, avatar and id held in
 * SharedViewModel. The request goes out only when the connection status is avaiable and a stored
 * oauth_token exists; otherwise nothing happens and no message is shown. A blank name sets isError
 * and shows a short toast.
 */
package com.lorrilix.mobileapp.Screen.Profile

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.mobileapp.ViewModel.UpdateProfileViewModel

class EditUserNameKeyboardAction(
    private val sharedPreferences: SharedPreferences,
    private val context: Context,
    private val textUserName: MutableState<String?>,
    private val status: State<ConnectionManager.Status>,
    private val updateProfileViewModel: UpdateProfileViewModel,
    private val sharedViewModel: SharedViewModel,
    private val checkedLock: MutableState<Boolean>,
    private val checkedKids: MutableState<Boolean>,
    private val isError: MutableState<Boolean>

) : (KeyboardActionScope) -> Unit {
    override fun invoke(it: KeyboardActionScope) {
        // Null is checked first because toString() on a null value yields the text "null", which
        // would pass the isBlank test.
        if (textUserName.value != null && textUserName.value != "" && !textUserName.value.toString()
                .isBlank()
        ) {
            if (status.value == ConnectionManager.Status.avaiable) {
                val token = sharedPreferences.getString("oauth_token", null)
                if (token != null) {
                    updateProfileViewModel.updateProfile(
                        token = token,
                        profileName = textUserName.value.toString().trim(),
                        profile_lock = checkedLock.value,
                        isChild = checkedKids.value,
                        viewingRestriction = sharedViewModel.radioValue!!,
                        profileImage = sharedViewModel.avatarImage!!,
                        profileId = sharedViewModel.profileId!!
                    )
                }
            }
        } else {
            isError.value = true
            Toast.makeText(
                context, "Please enter name", Toast.LENGTH_SHORT
            ).show()
        }
    }
}
