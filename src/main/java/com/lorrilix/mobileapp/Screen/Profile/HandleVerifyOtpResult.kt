/*
 * Reacts to the latest verify-OTP response held in Compose state. On a 200 code, unless the shared
 * screen flag is "FOR_BACK", it records "RESET_PIN" as the origin, saves the entered code as the
 * new pin and opens the set-pin screen. Any other code sets the error flag and marks the OTP
 * status invalid.
 */
package com.lorrilix.mobileapp.Screen.Profile

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Model.AllProfile.VerifyOTP.OTPVerifyModelClass
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

suspend fun handleVerifyOtpResult(
    context: Context,
    sharedViewModel: SharedViewModel,
    navController: NavController,
    verifyOtpPinValue: State<OTPVerifyModelClass?>,
    loading: MutableState<Boolean>,
    otpValueState: MutableState<String>,
    isError: MutableState<Boolean>
) {
    // A null response does nothing, so loading stays as it was until a response arrives.
    verifyOtpPinValue.value?.let {
        when (it.responseCode) {
            200 -> {
                loading.value = false
                Toast.makeText(context, verifyOtpPinValue.value?.message, Toast.LENGTH_SHORT).show()
                if (sharedViewModel.fromScreenFlag != "FOR_BACK") {
                    sharedViewModel.fromScreen("RESET_PIN")
                    sharedViewModel.newPin(otpValueState.value)
                    navController.navigate(NavScreens.SET_PIN_SCREEN.route)
                }
            }
            else -> {
                // Loading is not cleared on this path.
                isError.value = true
                sharedViewModel.checkOtpValueStatus(false)
                Toast.makeText(context, verifyOtpPinValue.value?.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
