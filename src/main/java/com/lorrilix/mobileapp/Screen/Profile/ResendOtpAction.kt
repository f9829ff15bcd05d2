/*
 * Resets the shared Compose state of the OTP entry screen and, when online, asks for a new PIN.
 * Invoking the action clears the error flag and the typed OTP, restarts the countdown at 20 and
 * marks a resend as under way. The caller owns every state holder; this class only writes to them
 * and reads the connection status. A request goes out only when that status is avaiable and an
 * oauth_token is stored.
 */
package com.lorrilix.mobileapp.Screen.Profile

import android.content.SharedPreferences

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.ViewModel.ForgotPasswordViewModelClass
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class ResendOtpAction(
    private val sharedViewModel: SharedViewModel,
    private val sharedPreferences: SharedPreferences,
    private val isErrorState: MutableState<Boolean>,
    private val otpValueState: MutableState<String>,
    private val isCountdownRunningState: MutableState<Boolean>,
    private val countdownValueState: MutableState<Int>,
    private val isResendOtpState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val statusState: State<ConnectionManager.Status>,
    private val forgotPasswordViewModel: ForgotPasswordViewModelClass
) : () -> Unit {
    /**
     * The reset runs before the connection check, so the screen is cleared even when offline;
     * loading goes true only if a request is tried.
     */
    override fun invoke() {
        isErrorState.value = false
        sharedViewModel.checkOtpValueStatus(true)
        otpValueState.value = ""
        isCountdownRunningState.value = true
        countdownValueState.value = 20
        isResendOtpState.value = true
        loadingState.value = false
        sharedViewModel.fromScreen("1234")
        if (statusState.value == ConnectionManager.Status.avaiable) {
            loadingState.value = true
            otpValueState.value = ""
            sharedViewModel.checkOtpValueStatus(true)
            // With no stored token, let skips the call, and loading stays true.
            sharedPreferences.getString("oauth_token", null)?.let {
                forgotPasswordViewModel.resendOtpPin(
                    it,
                    // Prefer the stored mobile number, fall back to the e-mail address
                    if (sharedPreferences.getString("mobile", null).isNullOrBlank()) {
                        sharedPreferences.getString("email", null).toString()
                    } else {
                        sharedPreferences.getString("mobile", null).toString()
                    },
                    "profile_pin_reset"
                )
            }
        }
    }
}
