/*
 * Runs when the password-change form is submitted. Nothing happens unless the connection status is
 * avaiable and all three fields are non-empty. In that case it asks the view model to verify the
 * OTP for emailMobile with the "password_reset" type and this device's id, then raises the hit and
 * loading flags. Otherwise a toast explains the problem.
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

class ChangePasswordSubmit(
    private val verifyOtpViewModel: VerifyAccountViewModel,
    private val context: Context,
    private val status: State<ConnectionManager.Status>,
    private val otpValue: MutableState<String>,
    private val newPassword: MutableState<String>,
    private val changedPassword: MutableState<String>,
    private val emailMobile: MutableState<String>,
    private val verifyOtpHit: MutableState<Boolean>,
    private val loading: MutableState<Boolean>
):()->Unit {
    override fun invoke() {
        if (status.value == ConnectionManager.Status.avaiable) {
            // An empty OTP or an empty password field stops the request with a toast, and the two
            // passwords are not compared here.
            if (otpValue.value!!.length == 0 || newPassword.value!!.length<=0 || changedPassword.value!!.length<=0) {
                Toast.makeText(
                    context,
                    "Please fill all the fields above",
                    Toast.LENGTH_SHORT
                ).show();
            } else {
                verifyOtpViewModel.verifyAccount(
                    username = emailMobile.value!!,
                    otp = otpValue.value!!,
                    otpType = "password_reset",
                    deviceId = Utils.getDeviceId(context)!!,
                )

                // Both flags are set only after verifyAccount has been called, never on either
                // toast path.
                verifyOtpHit.value = true
                loading.value = true
            }

        } else {
            // Any status other than avaiable or lost does nothing at all.
            if (status.value == ConnectionManager.Status.lost) {
                Toast.makeText(
                    context,
                    context.getString(R.string.please_check_your_internet_connection),
                    Toast.LENGTH_SHORT
                ).show();
            }
        }
    }


}
