/*
 * Handles the verify-OTP action for the delete-account flow. With the connection available it sets
 * the check and loading flags, then submits the saved username, the entered code, the purpose
 * "delete_account" and the device id to the verify view model. With the connection lost it opens
 * the internet screen, and any other status is ignored.
 */
package com.lorrilix.mobileapp.Screen.More

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.Utils.Utils
import com.lorrilix.mobileapp.ViewModel.VerifyAccountViewModel

class VerifyOtpAction( private val verifyOtpViewModel: VerifyAccountViewModel,
                       private val context: Context,
                       private val navController: NavController,
                       private val status: State<ConnectionManager.Status>,
                       private val checkOtp: MutableState<Boolean>,
                       private val loading: MutableState<Boolean>,
                       private val otpValue: MutableState<String> ) : () -> Unit {
    override fun invoke() {
        if(status.value == ConnectionManager.Status.avaiable) {
            checkOtp.value = true
            loading.value = true
            // The code is sent as otpValue currently holds it; a missing saved username or a null
            // device id makes !! throw NullPointerException.
            verifyOtpViewModel.verifyAccount(SharedPreferencesManager.getSavedString("username", null)!!,
                otpValue.value, "delete_account",
                Utils.getDeviceId(context)!!)
        } else if (status.value == ConnectionManager.Status.lost) {
            // Navigate to the InternetScreen when there is no internet connection
            navController.navigate(NavScreens.INTERNET_SCREEN.route)
        }
    }
}
