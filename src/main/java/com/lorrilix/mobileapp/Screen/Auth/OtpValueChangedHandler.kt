/*
 * Handles edits to the OTP field by storing the new text, flagging the shared view model when the
 * length is off, and choosing an error message.
 */
package com.lorrilix.mobileapp.Screen.Auth

import android.content.Context
import androidx.compose.runtime.MutableState
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R

class OtpValueChangedHandler(
    private val sharedViewModel: SharedViewModel,
    private val context: Context,
    private val otpValueState: MutableState<String>,
    private val otpErrorMessageState: MutableState<String>
) : (String, Boolean) -> Unit {
    override fun invoke(value: String, changed: Boolean) {
        otpValueState.value = value
        // Lengths other than 6, such as 5 or 0, pass true to checkOtpValueStatus.
        if (otpValueState.value.length != 6) {
            sharedViewModel.checkOtpValueStatus(true)
        }
        // The message is replaced on every change: empty text gets the enter-OTP prompt, and
        // anything else, even six digits, gets the enter-correct-OTP text.
        if (otpValueState.value.isEmpty()) {
            otpErrorMessageState.value = context.getString(R.string.please_enter_the_otp)
        } else {
            otpErrorMessageState.value = context.getString(R.string.enter_correct_otp)
        }
    }
}
