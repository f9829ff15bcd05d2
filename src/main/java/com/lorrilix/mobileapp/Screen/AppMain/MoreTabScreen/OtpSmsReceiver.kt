/*
 * Listens for SMS broadcasts and passes each matching intent to smsRetrieverOtp, storing any OTP
 * it extracts in Compose state that the owning screen reads. Intents with any other action are
 * ignored.
 */
package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.compose.runtime.MutableState
import com.lorrilix.mobileapp.Component.smsRetrieverOtp

class OtpSmsReceiver(
    private val otpReceivedFromSmsState: MutableState<String>
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "SMS_RECEIVED" || intent.action == "com.google.android.gms.auth.api.phone.SMS_RETRIEVED") {
            // A null result leaves the current OTP value untouched.
            smsRetrieverOtp(intent)?.let { otpReceivedFromSmsState.value = it }
        }
    }
}
