/*
 * Resend-OTP handler. With a connection available, it clears the entered code, resets the
 * countdown state to 20 seconds, and requests a new OTP by phone or by email depending on the
 * saved user type. With the connection lost, it opens the internet screen; any other status does
 * nothing.
 */
package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController

import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.ViewModel.LoginViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

internal class ResendOtpAction(
    private val sharedViewModel: SharedViewModel,
    private val sendVerifyOtpviewModel: LoginViewModel,
    private val type: String,
    private val navController: NavController,
    private val status: State<ConnectionManager.Status>,
    private val otpValue: MutableState<String>,
    private val isTimerExpired: MutableState<Boolean>,
    private val isCountdownRunning: MutableState<Boolean>,
    private val countdownValue: MutableState<Int>,
    private val isResendOtp: MutableState<Boolean>,
    private val hitResendApi: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (status.value == ConnectionManager.Status.avaiable) {
            sharedViewModel.checkOtpValueStatus(true)
            otpValue.value = ""
            isTimerExpired.value = false
            isCountdownRunning.value = true
            // CountdownTimer, given these states, would tick this down to 0 in about 20 seconds
            // and then set isTimerExpired.
            countdownValue.value = 20
            isResendOtp.value = true
            // Only the exact saved value "mobile" takes the phone path; a missing or any other
            // user_type falls through to email.
            if (SharedPreferencesManager.getSavedString(
                    "user_type",
                    null
                ) == "mobile"
            ) {
                val model = sendVerifyOtpviewModel
                val value = sharedViewModel.dialCode.value
                // A missing saved mobile number throws at !! after the timer state has already
                // been reset.
                val savedString: String = SharedPreferencesManager.getSavedString(
                    "mobile",
                    null
                )!!
                model.getLoginOtp(value, savedString, type)
            } else {
                val model = sendVerifyOtpviewModel
                val savedString: String = SharedPreferencesManager.getSavedString(
                    "email",
                    null
                )!!
                // A missing saved email throws the same way.
                model.getLoginOtpEmail(savedString, type)
            }
            // Set only after the request call returns, whichever channel was used.
            hitResendApi.value = true
        } else if (status.value == ConnectionManager.Status.lost) {
            navController.navigate(NavScreens.INTERNET_SCREEN.route)
        }
    }
}
