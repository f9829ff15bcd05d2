/*
 * Handles OTP submission. When the connection is available, it sets the verify and loading flags,
 * then sends the saved username, entered OTP, type and device id to verifyAccount. When the
 * connection is lost, it navigates to the internet screen instead.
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
import com.lorrilix.mobileapp.ViewModel.VerifyAccountViewModel


internal class OtpSubmitAction(
    private val verifyAccountViewModel: VerifyAccountViewModel,
    private val type: String,
    private val context: Context,
    private val navController: NavController,
    private val status: State<ConnectionManager.Status>,
    private val hitVerifyApi: MutableState<Boolean>,
    private val loading: MutableState<Boolean>,
    private val otpValue: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        if (status.value == ConnectionManager.Status.avaiable) {
            // Both flags are set before the request starts; any connection status other than these
            // two does nothing.
            hitVerifyApi.value = true
            loading.value = true
            val element = verifyAccountViewModel
            // Requires a saved username; if none is stored, !! throws NullPointerException after
            // the flags are already set.
            val savedString: String = SharedPreferencesManager.getSavedString("username", null)!!
            val otp = otpValue.value
            // A null device id throws the same way.
            val deviceId: String = Utils.getDeviceId(context)!!
            element.verifyAccount(savedString, otp, type, deviceId)
        } else if (status.value == ConnectionManager.Status.lost) {
            navController.navigate(NavScreens.INTERNET_SCREEN.route)
        }
    }
}
