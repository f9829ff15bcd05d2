/*
 * Handles each edit of the OTP input field by storing the typed value in shared Compose state,
 * flagging the shared view model while the code is not six characters long, and choosing which
 * error message the screen holds.
 */
package com.lorrilix.mobileapp.Screen.More

import android.content.Context
import androidx.compose.runtime.MutableState
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R

class OtpValueChange( private val sharedViewModel: SharedViewModel,
                      private val context: Context,
                      private val otpValue: MutableState<String>,
                      private val otpErrorMessage: MutableState<String> ) : (String, Boolean) -> Unit {
    override fun invoke(value: String, complete: Boolean) {
        otpValue.value = value
        if (otpValue.value.length != 6) {
            sharedViewModel.checkOtpValueStatus(true)
        }
        // The error text is set on every edit, so any non-empty value, even a full six-digit one,
        // holds the enter-correct-OTP message.
        if (otpValue.value.isEmpty()) {
            otpErrorMessage.value = "${context.getString(R.string.please_enter_the_otp)}"
        } else {
            otpErrorMessage.value = "${context.getString(R.string.enter_correct_otp)}"
        }
    }
}
