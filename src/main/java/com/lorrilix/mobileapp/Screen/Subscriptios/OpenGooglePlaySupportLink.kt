/*
 * When invoked, opens a fixed Google Play help page by starting a view intent from the held
 * context, with no extra flags.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import android.content.Context
import android.content.Intent
import android.net.Uri

internal class OpenGooglePlaySupportLink(private val context: Context) : Function0<Unit> {
   override fun invoke() {
      context.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://support.google.com/googleplay/answer/11174377")));
   }
}
