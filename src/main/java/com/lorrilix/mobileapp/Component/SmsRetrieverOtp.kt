package com.lorrilix.mobileapp.Component

import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever

/** The OTP in an SMS Retriever broadcast: the first run of digits in its message, or null without one. */
fun smsRetrieverOtp(intent: Intent): String? =
    Regex("\\d+").find(intent.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE).orEmpty())?.value
