/*
 * Reacts to the latest forgot-password response held in Compose state, clearing the loading flag
 * once a response is present.
 */
package com.lorrilix.mobileapp.Screen.Profile

import android.content.Context
import android.util.Log
import android.widget.Toast

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.lorrilix.mobileapp.Model.AllProfile.AddProfile.CommonResponseModelClass
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

suspend fun showForgotPasswordResult(
    sharedViewModel: SharedViewModel,
    context: Context,
    forgotPassword: State<CommonResponseModelClass?>,
    loading: MutableState<Boolean>
) {
    // A null result leaves loading unchanged; a code other than 200 clears it and shows the
    // server's message.
    forgotPassword.value?.let {
        when(it.responseCode){
            200 -> {
                loading.value = false
                // On success, the server message is shown only when the shared screen flag equals
                // "1234". Any other flag just writes a debug log line.
                if(sharedViewModel.fromScreenFlag == "1234") {
                    Toast.makeText(context , forgotPassword.value?.message, Toast.LENGTH_SHORT).show()
                }else{
                    // The log tag and text are fixed and include no response details.
                    Log.d("TAG", "OTPEnterScreen:  --- ")
                }
            }
            else -> {
                loading.value = false
                Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
