/*
 * Listens for SMS broadcast actions and stores any code that smsRetrieverOtp extracts from the
 * intent in the shared Compose state, so anything observing it recomposes with the code.
 */
package com.lorrilix.mobileapp.Screen.More

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import com.lorrilix.mobileapp.Component.smsRetrieverOtp

class OtpSmsReceiver(private val otpRecievedFromSms:MutableState<String>) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when(intent.action){
            "SMS_RECEIVED","com.google.android.gms.auth.api.phone.SMS_RETRIEVED" ->{
                // A null result leaves the previous value unchanged.
                smsRetrieverOtp(intent)?.let { otpRecievedFromSms.value = it }
            }
        }
    }
}
