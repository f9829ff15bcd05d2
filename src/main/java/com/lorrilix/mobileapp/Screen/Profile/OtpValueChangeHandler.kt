/*
 * Handles each change to the OTP input. It stores the text, and once the code is six characters
 * long and the connection status is available, it reads the saved token and contact from shared
 * preferences. It then asks the forgot-password view model to verify the code for a profile pin
 * reset. Any shorter input clears the error flag and marks the OTP status valid again.
 */
package com.lorrilix.mobileapp.Screen.Profile

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.ViewModel.ForgotPasswordViewModelClass
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class OtpValueChangeHandler(
    private val sharedPreferences: SharedPreferences,
    private val context: Context,
    private val sharedViewModel: SharedViewModel,
    private val otpValueState: MutableState<String>,
    private val status: State<ConnectionManager.Status>,
    private val loading: MutableState<Boolean>,
    private val forgotPasswordViewModel: ForgotPasswordViewModelClass,
    private val deviceId: String,
    private val isError: MutableState<Boolean>
) : (String, Boolean) -> Unit {
    override fun invoke(value: String, cond: Boolean) {
        otpValueState.value = value
        if (otpValueState.value.length == 6) {
            if (otpValueState.value != null && otpValueState.value.length == 6) {
                // If the status is anything other than available, nothing happens and loading is
                // not set.
                if (status.value == ConnectionManager.Status.avaiable) {
                    loading.value = true
                    val accessToken = sharedPreferences.getString("oauth_token", null)
                    // The mobile number is preferred. A missing or blank mobile falls back to the
                    // stored email, and a missing email becomes the text "null" through toString.
                    val number = if (sharedPreferences.getString("mobile", null).isNullOrBlank()) {
                        sharedPreferences.getString("email", null).toString()
                    } else {
                        sharedPreferences.getString("mobile", null).toString()
                    }
                    if (accessToken != null) {
                        forgotPasswordViewModel.verifyOtpPin(
                            accessToken,
                            number,
                            otpValueState.value,
                            "profile_pin_reset",
                            deviceId
                        )
                    } else {
                        // Without a token no request is sent, so loading is switched off straight
                        // away.
                        loading.value = false
                    }
                }
            } else {
                Toast.makeText(context, "Please enter OTP", Toast.LENGTH_SHORT).show()
            }
        } else {
            isError.value = false
            sharedViewModel.checkOtpValueStatus(true)
        }
    }
}
