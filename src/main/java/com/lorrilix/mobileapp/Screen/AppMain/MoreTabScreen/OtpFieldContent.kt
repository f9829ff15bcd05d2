/*
 * Renders the six-digit OTP input and wires its callbacks. Each text change goes to
 * OtpValueChangedAction, which stores the value and sets the error message. The done event goes to
 * OtpSubmitAction, which verifies the code or opens the internet screen. All state lives in
 * caller-owned State objects shared with those actions, so the field re-reads otpValue after each
 * change writes it.
 */
package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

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


internal class OtpFieldContent(
    private val sharedViewModel: SharedViewModel,
    private val otpValue: MutableState<String>,
    private val otpRecievedFromSms: MutableState<String>,
    private val context: Context,
    private val otpErrorMessage: MutableState<String>,
    private val verifyAccountViewModel: VerifyAccountViewModel,
    private val type: String,
    private val navController: NavController,
    private val status: State<ConnectionManager.Status>,
    private val hitVerifyApi: MutableState<Boolean>,
    private val loading: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        OtpTextField(
            modifier = Modifier,
            otpText = otpValue.value,
            otpCount = 6,
            onOtpTextChange = OtpValueChangedAction(
                sharedViewModel,
                context,
                otpValue,
                otpErrorMessage
            ),
            sharedViewModel = sharedViewModel,
            onDone = OtpSubmitAction(
                verifyAccountViewModel,
                type,
                context,
                navController,
                status,
                hitVerifyApi,
                loading,
                otpValue
            ),
            isError = false,
            otpRecievedFromSms = otpRecievedFromSms.value
        )
    }
}
