/*
 * Runs the OTP confirm step as a no-argument function, so an instance can be handed over wherever
 * a click callback is expected. It checks connectivity first, then that a code was entered, then
 * sends a verification request through the view model. Before the request it sets hitVerifyApi and
 * loading, so the screen can react while it runs. An empty code is reported to the shared view
 * model instead, and a lost connection opens the internet screen.
 */
package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.Utils.Utils
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.mobileapp.ViewModel.VerifyAccountViewModel

internal class ConfirmButtonAction(
    private val type: String,
    private val verifyAccountViewModel: VerifyAccountViewModel,
    private val context: Context,
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController,
    private val status: State<ConnectionManager.Status>,
    private val otpValue: MutableState<String>,
    private val hitVerifyApi: MutableState<Boolean>,
    private val loading: MutableState<Boolean>
) : Function0<Unit> {
    /**
     * Delegates to confirmOtp so that calling the object and calling the method behave the same.
     */
    override fun invoke() {
        confirmOtp()
    }

    fun confirmOtp(){
        if(status.value == ConnectionManager.Status.avaiable) {
            if (otpValue.value != "") {
                hitVerifyApi.value = true
                loading.value = true
                // Only the three known types pass through; any other type becomes an empty string,
                // and the check below then sends no request.
                val verifyType = when (type) {
                    "verify_email" -> "verify_email"
                    "verify_mobile" -> "verify_mobile"
                    "change_username" -> "change_username"
                    else -> ""
                }
                if (verifyType.isNotEmpty()) {
                    if(verifyType == "change_username"){
                        // An '@' in the saved username means the account signs in by e-mail
                        verifyAccountViewModel.verifyAccount(
                            username = if(SharedPreferencesManager.getSavedString("username",null)!!.contains("@")) SharedPreferencesManager.getSavedString("email",null)!! else SharedPreferencesManager.getSavedString("mobile",null)!!,
                            otp = otpValue.value,
                            otpType = verifyType,
                            deviceId = Utils.getDeviceId(context)!!
                        )
                    }else {
                        // The username is the opposite contact from the type: verify_email sends
                        // the saved mobile and verify_mobile sends the saved email. Each saved
                        // value and the device id must exist, or the !! throws.
                        verifyAccountViewModel.verifyAccount(
                            username = if (type == "verify_email") SharedPreferencesManager.getSavedString(
                                "mobile",
                                null
                            )!! else SharedPreferencesManager.getSavedString("email", null)!!,
                            otp = otpValue.value,
                            otpType = verifyType,
                            deviceId = Utils.getDeviceId(context)!!
                        )
                    }
                }
            } else {
                // An empty code sends no request and does not touch the loading flags.
                sharedViewModel.checkOtpValueStatus(false)
            }
        }else{
            // Any status other than available or lost does nothing.
            if(status.value == ConnectionManager.Status.lost){
                navController.navigate(NavScreens.INTERNET_SCREEN.route)
            }
        }
    }
}
