package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever

import androidx.compose.runtime.MutableState

class OtpSmsReceiver(
    private val otpReceivedFromSmsState: MutableState<String>
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Accepts either action string.
        if (intent.action == "SMS_RECEIVED" || intent.action == "com.google.android.gms.auth.api.phone.SMS_RETRIEVED") {
            // The first run of digits in the retrieved message is the OTP.
            Regex("\\d+").find(intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE).orEmpty())?.value?.let { otpReceivedFromSmsState.value = it }
        }
    }
}
