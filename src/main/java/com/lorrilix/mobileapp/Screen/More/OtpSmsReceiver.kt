package com.lorrilix.mobileapp.Screen.More

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState

class OtpSmsReceiver(private val otpRecievedFromSms:MutableState<String>) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Any other broadcast action is ignored.
        when(intent.action){
            "SMS_RECEIVED","com.google.android.gms.auth.api.phone.SMS_RETRIEVED" ->{
                // A missing "OTP" extra becomes the text "null" through toString.
                otpRecievedFromSms.value = intent.getStringExtra("OTP").toString()
            }
        }
    }
}
