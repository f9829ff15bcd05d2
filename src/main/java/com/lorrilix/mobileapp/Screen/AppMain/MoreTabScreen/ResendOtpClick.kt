/*
 * Click handler for resending an OTP while changing the username. When the connection is
 * available, it resets the caller's OTP and countdown state and asks MyAccountViewModel to send a
 * new code to the saved pending username. It then raises the resend-request and loading flags.
 * When the connection is lost, it navigates to the internet screen instead. Any other status does
 * nothing.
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

class ResendOtpClick(
    private val sharedViewModel: SharedViewModel,
    private val myAccountViewModel: MyAccountViewModel,
    private val navController: NavController,
    private val statusState: State<ConnectionManager.Status>,
    private val otpValueState: MutableState<String>,
    private val isTimerExpiredState: MutableState<Boolean>,
    private val isCountdownRunningState: MutableState<Boolean>,
    private val countdownValueState: MutableState<Int>,
    private val isResendOtpState: MutableState<Boolean>,
    private val dialCodeState: MutableState<String>,
    private val hitResendApiState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        if (statusState.value == ConnectionManager.Status.avaiable) {
            // Reports the OTP check as passing before the entered code is cleared on the next
            // line.
            sharedViewModel.checkOtpValueStatus(true)
            otpValueState.value = ""
            isTimerExpiredState.value = false
            isCountdownRunningState.value = true
            // Restarts the countdown at 20, matching the value CountdownValueInitializer supplies.
            countdownValueState.value = 20
            isResendOtpState.value = true
            // A new username without "@" is a phone number, otherwise an e-mail address
            if (!SharedPreferencesManager.getSavedString(
                    "new_username",
                    null
                )!!.contains("@")
            ) {
                // The phone path sends the current dial code along with the number. Both saved
                // strings must exist, because each !! throws if its key is missing, and that
                // happens before any flag below is set.
                myAccountViewModel.sendOtpToChangeUsername(
                    SharedPreferencesManager.getSavedString(
                        "oauth_token",
                        null
                    )!!,
                    SharedPreferencesManager.getSavedString(
                        "new_username",
                        null
                    )!!,
                    dialCodeState.value
                )
            } else {
                myAccountViewModel.sendOtpToChangeUsernameForEmail(
                    SharedPreferencesManager.getSavedString(
                        "oauth_token",
                        null
                    )!!,
                    SharedPreferencesManager.getSavedString(
                        "new_username",
                        null
                    )!!
                )
            }
            // These flags are raised only after the send call has been made, so anything observing
            // them sees the request already issued.
            hitResendApiState.value = true
            loadingState.value = true
        } else if (statusState.value == ConnectionManager.Status.lost)
            // A status that is neither available nor lost falls through, leaving all state
            // unchanged.
            navController.navigate(NavScreens.INTERNET_SCREEN.route)
    }
}
