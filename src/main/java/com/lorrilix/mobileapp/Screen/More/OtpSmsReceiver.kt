package com.lorrilix.mobileapp.Screen.More

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import androidx.compose.runtime.MutableState

class OtpSmsReceiver(private val otpRecievedFromSms:MutableState<String>) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Any other broadcast action is ignored.
        when(intent.action){
            "SMS_RECEIVED","com.google.android.gms.auth.api.phone.SMS_RETRIEVED" ->{
                // The first run of digits in the retrieved message is the OTP.
                Regex("\\d+").find(intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE).orEmpty())?.value?.let { otpRecievedFromSms.value = it }
            }
        }
    }
}
