/*
 * Keyboard-action handler that submits a new profile. Once colorStatus shows the name has content,
 * it checks the name again and then checks connectivity. It then calls addProfile with the stored
 * token, the trimmed name, the switch value and the avatar. Problems along the way show a toast or
 * set isError instead of sending a request.
 */
package com.lorrilix.mobileapp.Screen.Profile

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.ViewModel.AddProfileViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R

class ProfileNameImeAction(
    private val sharedPreferences: SharedPreferences,
    private val context: Context,
    private val colorStatus: MutableState<Boolean>,
    private val textUserName: MutableState<String>,
    private val status: State<ConnectionManager.Status?>,
    private val loading: MutableState<Boolean>,
    private val addProfileViewModel: AddProfileViewModel,
    private val sharedViewModel: SharedViewModel,
    private val statusValue: MutableState<Boolean>,
    private val isError: MutableState<Boolean>
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // When colorStatus is false, the action does nothing, so no toast or error appears.
        if (colorStatus.value) {
            if (textUserName.value != null && textUserName.value != "" && !textUserName.value.isBlank()) {
                // Any other status, including null, counts as offline.
                if (status.value == ConnectionManager.Status.avaiable) {
                    loading.value = true
                    // The token is read from SharedPreferences under the key oauth_token, and if
                    // it is absent no request is made.
                    val token = sharedPreferences.getString("oauth_token", null)
                    if (token != null) {
                        addProfileViewModel.addProfile(
                            token,
                            textUserName.value.trim(),
                            statusValue.value,
                            sharedViewModel.avatarImage
                        )
                    }
                } else {
                    Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                }
            } else {
                isError.value = true
                Toast.makeText(context, "Please enter Name", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
