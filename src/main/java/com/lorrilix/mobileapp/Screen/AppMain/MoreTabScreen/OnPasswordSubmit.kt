/*
 * Runs the change-password submit as a keyboard action. When the status is avaiable, it checks the
 * old, new and confirm fields in that order and writes error flags and messages into shared
 * Compose state. Only when all checks pass does it send the update through MyAccountViewModel with
 * the saved username and OAuth token. A lost status navigates to the internet screen instead. For
 * the error flags, false goes with a shown message and true means the check passed.
 */
package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import android.content.Context
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Component.isValidEmailMobile
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.ViewModel.MyAccountViewModel
import com.lorrilix.p8.R

class OnPasswordSubmit(
    private val context: Context,
    private val navController: NavController,
    private val status: State<ConnectionManager.Status>,
    private val oldPassword: MutableState<String>,
    private val newPassword: MutableState<String>,
    private val errorMessage: MutableState<String>,
    private val errorNewPassword: MutableState<Boolean>,
    private val confirmPassword: MutableState<String>,
    private val myAccountViewModel: MyAccountViewModel,
    private val errorNewPasswordTwo: MutableState<Boolean>,
    private val errorMessageTwo: MutableState<String>,
    private val errorOldPassword: MutableState<Boolean>,
    private val errorMessageold: MutableState<String>,
    private val hitApi: MutableState<Boolean>,
    private val loading: MutableState<Boolean>,
) : (@JvmSuppressWildcards KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        // Any status other than avaiable or lost leaves all state untouched.
        if (status.value == ConnectionManager.Status.avaiable) {

            // An empty old password stops here, so the new-password and confirm errors are not
            // refreshed.
            if (oldPassword.value.isNotEmpty()) {
                // The pair's first value becomes the pass flag and its second the message; both
                // are written before the flag is tested, so the field always shows the latest
                // result.
                val pairData = isValidEmailMobile(newPassword.value)
                errorNewPassword.value = pairData.first
                errorMessage.value = pairData.second

                if (errorNewPassword.value) {

                    // This is an exact string comparison, so an empty confirm field also counts as
                    // a mismatch.
                    if (newPassword.value == confirmPassword.value) {
                        val username = SharedPreferencesManager.getSavedString(
                            "username",
                            null
                        )

                        // Without a saved username the submit ends silently, with no request, no
                        // loading and no error.
                        if (username != null) {
                            // The token is read only after a username is found and must be present
                            // at that point.
                            val oAuthToken = SharedPreferencesManager.getSavedString(
                                "oauth_token",
                                null
                            )!!
                            myAccountViewModel.updateAccountPassword(
                                oAuthToken,
                                username,
                                oldPassword.value,
                                newPassword.value,
                                confirmPassword.value
                            )
                            // These flags mark a request in flight; neither is reset here.
                            hitApi.value = true
                            loading.value = true
                        }
                    } else {
                        errorNewPasswordTwo.value = false
                        // For example, new "abc" with confirm "" shows renter_new_password, and
                        // with confirm "abd" shows password_not_matching.
                        errorMessageTwo.value = if (confirmPassword.value.isNotEmpty()) {
                            context.getString(R.string.password_not_matching)
                        } else {
                            context.getString(R.string.renter_new_password)
                        }
                    }
                }
            } else {
                errorOldPassword.value = false
                errorMessageold.value = context.getString(R.string.enter_a_password)
            }
        } else if (status.value == ConnectionManager.Status.lost) {
            navController.navigate(NavScreens.INTERNET_SCREEN.route)
        }
    }
}
