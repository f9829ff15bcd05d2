/*
 * Renders a six-digit OTP field and reacts to its edits and to completion. Each edit copies the
 * pin into otpValue, passes true to checkOtpValueStatus when the length isn't 6, and sets the
 * error text based on whether the pin is empty. On done with a connection available, a non-empty
 * code sets loading, reads saved preferences and calls one of two verify methods chosen by the
 * saved user type, then raises hitVerifyApi. On done with the connection lost, it navigates to the
 * internet screen.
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
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.ViewModel.MyAccountViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.p8.R

internal class ConfirmIdentityOtpFieldContent(
    private val sharedViewModel: SharedViewModel,
    private val otpValue: MutableState<String>,
    private val otpRecievedFromSms: MutableState<String>,
    private val context: Context,
    private val otpErrorMessage: MutableState<String>,
    private val myAccountViewModel: MyAccountViewModel,
    private val navController: NavController,
    private val status: State<ConnectionManager.Status>,
    private val loading: MutableState<Boolean>,
    private val dialCode: MutableState<String>,
    private val hitVerifyApi: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // Reading both states here makes the field recompose when otpValue or the SMS-received
        // code changes.
        val background = otpValue.value
        val text = otpRecievedFromSms.value
        OtpTextField(
            modifier = Modifier,
            otpText = background,
            onOtpTextChange = { pinCode, isComplete ->
                otpValue.value = pinCode
                if (otpValue.value.length != 6) {
                    // Runs for any length other than 6, for example right after the 5th digit is
                    // typed.
                    sharedViewModel.checkOtpValueStatus(true)
                }

                if (otpValue.value.isEmpty()) {
                    // An empty pin gets the enter-the-OTP prompt; any non-empty pin, including a
                    // complete 6-digit one, gets the correct-OTP text below.
                    otpErrorMessage.value =
                        context.getString(R.string.please_enter_the_otp)

                } else {
                    otpErrorMessage.value =
                        context.getString(R.string.enter_correct_otp)
                }
            },
            otpCount = 6, sharedViewModel = sharedViewModel,
            onDone = {
                if (status.value == ConnectionManager.Status.avaiable) {
                    // Done with an empty code passes false instead of starting verification.
                    if (otpValue.value.isNullOrEmpty()) {
                        sharedViewModel.checkOtpValueStatus(false)
                    } else {
                        loading.value = true
                        // Each !! throws if user_type, oauth_token or new_username was never
                        // saved.
                        val username = SharedPreferencesManager.getSavedString("user_type", null)!!

                        // Only the exact value "email" takes the email path; any other saved type
                        // uses the phone path, which also sends dialCode.
                        if (username == "email"){
                            myAccountViewModel.verifyOtpToChanngeUsernameForEmail(
                                SharedPreferencesManager.getSavedString("oauth_token", null)!!,
                                SharedPreferencesManager.getSavedString("new_username", null)!!,
                                otpValue.value
                            )
                        }else{
                            myAccountViewModel.verifyOtpToChanngeUsername(
                                SharedPreferencesManager.getSavedString("oauth_token", null)!!,
                                SharedPreferencesManager.getSavedString("new_username", null)!!,
                                otpValue.value,
                                dialCode.value
                            )
                        }
                        hitVerifyApi.value = true


                    }
                } else if (status.value == ConnectionManager.Status.lost) {
                    // A status other than avaiable or lost makes done do nothing.
                    navController.navigate(NavScreens.INTERNET_SCREEN.route)
                }
            }, isError = false, otpRecievedFromSms = text
        )
    }
}
