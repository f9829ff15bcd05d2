/*
 * Handles the resend-OTP click for the account deletion flow. With the connection available it
 * clears the entered code, restarts a 20-second countdown, marks loading and resend, then asks the
 * auth view model to resend by SMS or email. With the connection lost it opens the internet
 * screen, and any other status does nothing.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.mobileapp.ViewModel.UserAuthViewModel

class ResendOtpAction( private val sharedViewModel: SharedViewModel,
                       private val authViewModel: UserAuthViewModel,
                       private val navController: NavController,
                       private val status: State<ConnectionManager.Status>,
                       private val otpValue: MutableState<String>,
                       private val isTimerExpired: MutableState<Boolean>,
                       private val isCountdownRunning: MutableState<Boolean>,
                       private val countdownValue: MutableState<Int>,
                       private val isResendOtp: MutableState<Boolean>,
                       private val loading: MutableState<Boolean> ) : () -> Unit {
    override fun invoke() {
        if(status.value == ConnectionManager.Status.avaiable) {
            // Sets the same shared OTP status flag that OtpValueChange sets for incomplete input.
            sharedViewModel.checkOtpValueStatus(true)
            // Clear the current OTP
            otpValue.value = ""
            // Reset timer expired status and start the countdown
            isTimerExpired.value = false
            // runCountdown consumes these two values, decrementing countdownValue once per second
            // until 0, then clearing the running flag and setting isTimerExpired.
            isCountdownRunning.value = true
            countdownValue.value = 20 // Countdown length in seconds
            // Mark this as a resend and show loading
            isResendOtp.value = true
            loading.value = true
            // A saved username containing '@' goes to the email path; anything else is sent as a
            // mobile number with the saved country code. A missing preference makes !! throw
            // NullPointerException.
            if(!SharedPreferencesManager.getSavedString("username", null)!!.contains("@")) { // Resend OTP to mobile number
                authViewModel.resendOtp(SharedPreferencesManager.getSavedString(
                    "username", null)!!, "delete_account",
                    SharedPreferencesManager.getSavedString("country_code", null)!!
                )
            } else {
                authViewModel.resendOtpForEmail(SharedPreferencesManager.getSavedString(
                    "username", null)!!, "delete_account"
                )
            }
        } else if (status.value == ConnectionManager.Status.lost) {
            // Navigate to the InternetScreen when there is no internet connection
            navController.navigate(NavScreens.INTERNET_SCREEN.route)
        }
    }
}
