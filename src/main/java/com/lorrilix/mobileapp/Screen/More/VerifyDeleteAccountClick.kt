/*
 * Handles the verify action on the delete-account OTP step. When the connection is available, it
 * marks the OTP as checked, turns on loading, and sends the saved username, the entered code and
 * the device id to verifyAccount with the purpose delete_account. When the connection is lost, it
 * opens the internet screen instead.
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

class VerifyDeleteAccountClick(private val verifyOtpViewModel:VerifyAccountViewModel,private val context: Context,private val navController:NavController,private val status:State<ConnectionManager.Status>,private val checkOtp:MutableState<Boolean>,private val loading:MutableState<Boolean>,private val otpValue:MutableState<String>) : () -> Unit {
    override fun invoke()  {
        // Any other status does nothing and leaves both flags as they were.
        if(status.value == ConnectionManager.Status.avaiable){
            checkOtp.value = true
            loading.value = true
            // The !! operators throw if no username is saved or getDeviceId returns null.
            verifyOtpViewModel.verifyAccount(
                SharedPreferencesManager.getSavedString("username",null)!!,
                otpValue.value,
                "delete_account", Utils.getDeviceId(context)!!
            )
        }else if(status.value == ConnectionManager.Status.lost){
            navController.navigate(NavScreens.INTERNET_SCREEN.route)
        }
    }
}
