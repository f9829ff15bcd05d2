/*
 * Stores each new OTP string in otpValue and may flag it on the shared view model. It then always
 * overwrites otpErrorMessage with one of two string resources, chosen by whether the value is
 * empty.
 */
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
):(String, Boolean)->Unit{
    override fun invoke(value: String, isComplete: Boolean) {
        otpValue!!.value = value
        // An OTP that is not 6 characters long is flagged on the shared view model
        if (otpValue!!.value.length != 6) {
            sharedViewModel.checkOtpValueStatus(true)
        }

        // Example: an empty value selects please_enter_the_otp, while "12" or a full "123456" both
        // select enter_correct_otp.
        if (otpValue!!.value.length == 0) {
            otpErrorMessage!!.value =
                context.getString(R.string.please_enter_the_otp);
        } else {
            otpErrorMessage!!.value =
                context.getString(R.string.enter_correct_otp);
        }

    }
}
