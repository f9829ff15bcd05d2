/*
 * Click handler that submits the entered OTP to finish a username change. With the connection
 * available and a non-empty code, it raises the verify flag. It then picks the e-mail or phone
 * verification call from the saved user_type and turns loading on. An empty code only reports a
 * failed check to SharedViewModel. A lost connection routes to the internet screen, and other
 * statuses do nothing.
 */
package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController

import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.ViewModel.MyAccountViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class VerifyOtpClick(
    private val myAccountViewModel: MyAccountViewModel,
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController,
    private val statusState: State<ConnectionManager.Status>,
    private val otpValueState: MutableState<String>,
    private val hitVerifyApiState: MutableState<Boolean>,
    private val dialCodeState: MutableState<String>,
    private val loadingState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        if (statusState.value == ConnectionManager.Status.avaiable) {
            // The state holds a non-null String, so this is just an emptiness test, and a blank
            // code such as " " still passes.
            if (!otpValueState.value.isNullOrEmpty()) {
                // Raised before the request is issued, so it is already set if the call below
                // throws.
                hitVerifyApiState.value = true
                // Unlike ResendOtpClick, which looks for "@" in new_username, this branch follows
                // the saved user_type. Only the exact value "email" selects the e-mail call, and a
                // missing key throws here.
                if (SharedPreferencesManager.getSavedString(
                        "user_type",
                        null
                    )!! == "email"
                ) {
                    myAccountViewModel.verifyOtpToChanngeUsernameForEmail(
                        SharedPreferencesManager.getSavedString(
                            "oauth_token",
                            null
                        )!!,
                        SharedPreferencesManager.getSavedString(
                            "new_username",
                            null
                        )!!,
                        otpValueState.value
                    )
                } else {
                    // Phone verification also sends the current dial code.
                    myAccountViewModel.verifyOtpToChanngeUsername(
                        SharedPreferencesManager.getSavedString(
                            "oauth_token",
                            null
                        )!!,
                        SharedPreferencesManager.getSavedString(
                            "new_username",
                            null
                        )!!,
                        otpValueState.value,
                        dialCodeState.value
                    )
                }
                loadingState.value = true
            } else {
                // Nothing is sent and loading stays off when no code has been entered.
                sharedViewModel.checkOtpValueStatus(false)
            }
        } else if (statusState.value == ConnectionManager.Status.lost)
            // A status that is neither available nor lost falls through without effect.
            navController.navigate(NavScreens.INTERNET_SCREEN.route)
    }
}
