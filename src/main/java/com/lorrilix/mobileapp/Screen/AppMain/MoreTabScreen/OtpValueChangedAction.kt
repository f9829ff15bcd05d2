/*
 * Text-change callback for the OTP field: stores the new value and refreshes the error message.
 */
package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import android.content.Context

import androidx.compose.runtime.MutableState

import com.lorrilix.mobileapp.ViewModel.SharedViewModel

internal class OtpValueChangedAction(
    private val sharedViewModel: SharedViewModel,
    private val context: Context,
    private val otpValue: MutableState<String>,
    private val otpErrorMessage: MutableState<String>
) : (String, Boolean) -> Unit {
    override fun invoke(value: String, isFilled: Boolean) {
        otpValue.value = value
        // Any length other than 6, such as 4 digits, calls checkOtpValueStatus(true).
        if (otpValue.value.length != 6) {
            sharedViewModel.checkOtpValueStatus(true)
        }
        // An empty value gets the enter-OTP prompt; any non-empty value, even a full 6 digits,
        // gets the correct-OTP message.
        if (otpValue.value.length == 0) {
            otpErrorMessage.value = context.getString(com.lorrilix.p8.R.string.please_enter_the_otp)
        } else {
            otpErrorMessage.value = context.getString(com.lorrilix.p8.R.string.enter_correct_otp)
        }
    }
}
