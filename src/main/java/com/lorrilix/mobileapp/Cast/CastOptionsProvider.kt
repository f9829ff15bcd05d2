/*
 * Configures the Cast framework. It gives the receiver application ID from a string resource and
 * allows launching on Android receivers. It adds no extra session providers.
 */
package com.lorrilix.mobileapp.Cast

import android.content.Context
import com.lorrilix.p8.R
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

class CastOptionsProvider :OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        // Allows the session to launch on Android-based Cast receivers as well as the default
        // ones.
        val launchOptions =
            LaunchOptions.Builder().setAndroidReceiverCompatible(true).build()
        val builder = CastOptions.Builder()
        return builder.setLaunchOptions(launchOptions)
            .setReceiverApplicationId(context.getString(R.string.app_id))
            .build()
    }

    /**
     * Returning null means only the framework's built-in Cast session provider is used.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>?  = null

}
