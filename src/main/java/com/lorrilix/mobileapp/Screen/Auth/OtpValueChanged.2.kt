package com.lorrilix.mobileapp.Screen.Auth

import android.content.Context

import androidx.compose.runtime.MutableState

import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R

class OtpValueChanged(
    private val sharedViewModel: SharedViewModel,
    private val context: Context,
    private val otpValue: MutableState<String>,
    private val otpErrorMessage: MutableState<String>
) : (String, Boolean) -> Unit {
    override fun invoke(value: String, otpFilled: Boolean) {
        otpValue.value = value
        // Any length other than 6, including too long, reports the OTP status as true to the
        // shared view model.
        if (otpValue.value.length != 6) {
            sharedViewModel.checkOtpValueStatus(true)
        }
        // An empty value gets the "enter the OTP" message; every other length, even 6, gets "enter
        // correct OTP".
        if (otpValue.value.length == 0) {
            otpErrorMessage.value = context.getString(R.string.please_enter_the_otp)
        } else {
            otpErrorMessage.value = context.getString(R.string.enter_correct_otp)
        }
    }
}
