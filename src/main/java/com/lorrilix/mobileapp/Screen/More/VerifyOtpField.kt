/*
 * Lays out a six-digit OTP input wired to two handlers. OtpValueChange updates the code and error
 * text on each edit, and VerifyOtpAction submits the code for delete-account verification. The
 * field reads the otpValue and otpRecievedFromSms state, so it recomposes when either changes. The
 * view models, context, navigation and flags are passed straight through to the handlers.
 */
package com.lorrilix.mobileapp.Screen.More

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Component.OtpTextField
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.mobileapp.ViewModel.VerifyAccountViewModel

@Composable
fun VerifyOtpField( sharedViewModel: SharedViewModel,
                    otpValue: MutableState<String>,
                    otpRecievedFromSms: MutableState<String>,
                    context: Context,
                    otpErrorMessage: MutableState<String>,
                    verifyOtpViewModel: VerifyAccountViewModel,
                    navController: NavController,
                    status: State<ConnectionManager.Status>,
                    checkOtp: MutableState<Boolean>,
                    loading: MutableState<Boolean> ) {
    // The length 6 must stay in step with the six-character check in OtpValueChange.
    OtpTextField(
        Modifier,
        otpValue.value,
        6,
        OtpValueChange(sharedViewModel, context, otpValue, otpErrorMessage), // Event handler
        sharedViewModel,
        VerifyOtpAction(verifyOtpViewModel,
            context,
            navController,
            status,
            checkOtp,
            loading,
            otpValue),
        false,
        otpRecievedFromSms.value
    )
}
