/*
 * Click handler that checks connectivity, then validates the old, new and confirm password fields
 * in that order, stopping at the first failure. Results go into Compose state shared with the
 * screen. Failure writes false to an error flag and a string resource into the matching message.
 * When every check passes and a username is saved, it calls updateAccountPassword with the saved
 * token and raises hitApi and loading. A lost connection instead navigates to the internet screen.
 */
package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Component.isValidEmailMobile
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.ViewModel.MyAccountViewModel
import com.lorrilix.p8.R

internal class ChangePasswordSubmitAction(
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
    private val errorMessageOld: MutableState<String>,
    private val hitApi: MutableState<Boolean>,
    private val loading: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Only the avaiable and lost statuses do anything; any other status makes the click a
        // no-op.
        if (status.value == ConnectionManager.Status.avaiable) {
            val oldValue = oldPassword.value
            // An empty old password skips every new-password check and goes straight to the else
            // branch at the bottom.
            if (oldValue?.isNotEmpty() == true) {
                val newPasswordValue = newPassword.value
                // The pair's first value is the pass flag and its second is the message; the
                // message is stored even when validation passes.
                val validationResult = isValidEmailMobile(newPasswordValue)
                val isValid = validationResult.first
                val message = validationResult.second
                errorMessage.value = message
                // errorNewPassword holds true when the new password passed validation
                errorNewPassword.value = isValid
                if (errorNewPassword.value) {
                    val newPasswordInner = newPassword.value
                    val confirmPasswordValue = confirmPassword.value
                    // This comparison runs only after validation passes; for example, new "abc1"
                    // with confirm "abc2" takes the else branch.
                    if (newPasswordInner == confirmPasswordValue) {
                        val username = SharedPreferencesManager.getSavedString("username", null)
                        // With no saved username nothing else happens: no request is made, no
                        // error text is set, and loading stays unchanged.
                        if (username != null) {
                            val password = SharedPreferencesManager.getSavedString("oauth_token", null)!!
                            myAccountViewModel.updateAccountPassword(
                                token = password,
                                username = username,
                                oldPassword = oldPassword.value,
                                newPassword = newPassword.value,
                                confirmNewPassword = confirmPassword.value
                            )
                            // Both flags turn true only on this path, after updateAccountPassword
                            // has been called.
                            hitApi.value = true
                            loading.value = true
                        }
                    } else {
                        // Failure writes false to the flag, the same way errorOldPassword is
                        // handled below.
                        errorNewPasswordTwo.value = false
                        val confirmValue = confirmPassword.value
                        // A non-empty confirm value means the two fields differ; an empty one,
                        // such as "", yields renter_new_password instead.
                        val messageTwo = if (confirmValue?.isNotEmpty() == true) {
                            context.getString(R.string.password_not_matching)
                        } else {
                            context.getString(R.string.renter_new_password)
                        }
                        errorMessageTwo.value = messageTwo
                    }
                }
            } else {
                errorOldPassword.value = false
                val oldPasswordMessage = context.getString(R.string.enter_a_password)
                errorMessageOld.value = oldPasswordMessage
            }
        } else if (status.value == ConnectionManager.Status.lost) {
            // A lost connection sends the user to the internet screen without validating any
            // field.
            navController.navigate(NavScreens.INTERNET_SCREEN.route)
        }
    }
}
