/*
 * Click handler that submits an entered OTP for account verification only while the connection
 * status is available, and otherwise shows a short toast. It reads the current email/mobile and
 * OTP text from Compose state at click time, passes them to the view model with the fixed purpose
 * "account_verification" and the device ID, then sets checkOtp to true.
 */
package com.lorrilix.mobileapp.Screen.Auth

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Utils.Utils
import com.lorrilix.mobileapp.ViewModel.VerifyAccountViewModel
import com.lorrilix.p8.R

class VerifyOtpClick(
    private val verifyAccountViewModel: VerifyAccountViewModel,
    private val context: Context,
    private val status: State<ConnectionManager.Status>,
    private val emailMobile: MutableState<String>,
    private val otpValue: MutableState<String>,
    private val checkOtp: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (status.value === ConnectionManager.Status.avaiable) {
            val emailMobileValue = emailMobile.value
            val otpValueCode = otpValue.value
            // The non-null assertion means a null device ID throws here, before any verification
            // request is sent and before checkOtp changes.
            val deviceId = Utils.getDeviceId(context)!!
            verifyAccountViewModel.verifyAccount(
                emailMobileValue, otpValueCode,
                "account_verification", deviceId
            )
            checkOtp.value = true
        } else {
            Toast.makeText(
                context,
                context.getString(R.string.please_check_your_internet_connection),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
