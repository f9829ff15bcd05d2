/*
 * Reacts to the latest resend-OTP response held in Compose state. A 200 code clears the loading
 * flag, shows the server message and marks the OTP status as valid, while any other code only
 * shows the message.
 */
package com.lorrilix.mobileapp.Screen.Profile

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.lorrilix.mobileapp.Model.AllProfile.AddProfile.CommonResponseModelClass
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

suspend fun handleResendOtpResult(
    context: Context,
    sharedViewModel: SharedViewModel,
    resendOtpPinValue: State<CommonResponseModelClass?>,
    loading: MutableState<Boolean>
) {
    resendOtpPinValue.value?.let {
        when(it.responseCode){
            200 -> {
                loading.value = false
                Toast.makeText(context, resendOtpPinValue.value?.message, Toast.LENGTH_SHORT).show()
                sharedViewModel.checkOtpValueStatus(true)
            }
            else -> {
                // The loading flag is left unchanged on this path.
                Toast.makeText(context, resendOtpPinValue.value?.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
