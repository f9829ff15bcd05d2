/*
 * Handles the add-profile submit. It checks that submitting is enabled, that a name was entered
 * and that the device is online, then asks the view model to create the profile. The class is a
 * no-argument function, so it can serve directly as a click handler. It only raises the shared
 * loading flag, and lowers it again only when no saved token exists.
 */
package com.lorrilix.mobileapp.Screen.Profile

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.ViewModel.AddProfileViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R

internal class AddProfileSubmitAction(
    private val sharedPreferences: SharedPreferences,
    private val context: Context,
    private val colorStatusState: MutableState<Boolean>,
    private val textUserNameState: MutableState<String?>,
    private val statusState: State<ConnectionManager.Status>,
    private val loadingState: MutableState<Boolean>,
    private val addProfileViewModel: AddProfileViewModel,
    private val sharedViewModel: SharedViewModel,
    private val statusValueState: MutableState<Boolean>,
    private val isErrorState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val sharedPreferences = sharedPreferences
        val context = context
        // When this flag is false, the call does nothing at all: no toast and no state change.
        if (colorStatusState.value) {
            // The name must be non-null, non-empty and not just whitespace, so "  " is rejected.
            // An accepted name is trimmed before it is sent, so " Ann " becomes "Ann".
            if (textUserNameState.value != null && textUserNameState.value != "" && textUserNameState.value.toString().isNotBlank()) {
                if (statusState.value == ConnectionManager.Status.avaiable) {
                    // Loading is raised before the token lookup. A missing token lowers it again,
                    // so the screen is not left waiting.
                    loadingState.value = true
                    val authToken = sharedPreferences.getString("oauth_token", null)
                    if (authToken != null) {
                        addProfileViewModel.addProfile(
                            authToken,
                            textUserNameState.value.toString().trim(),
                            statusValueState.value,
                            sharedViewModel.avatarImage
                        )
                    } else {
                        loadingState.value = false
                    }
                } else {
                    // When offline, only a toast is shown and the loading flag is left unchanged.
                    Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                }
            } else {
                // Marking the error state lets the name field show it as invalid alongside the
                // toast.
                isErrorState.value = true
                Toast.makeText(context, "Please enter Name", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
