package com.lorrilix.mobileapp.Network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Answers whether the device has a network connection right now, for ConnectivityInterceptor.
 * SplashActivity gives it the application context once; until then it cannot look and reports
 * online, so requests go ahead and fail on their own if there is no network.
 */
class WifiService private constructor() {

    private var connectivityManager: ConnectivityManager? = null

    fun initializeWithApplicationContext(context: Context) {
        connectivityManager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * True when the default network offers internet access or is reported connected.
     */
    fun isOnline(): Boolean {
        val manager = connectivityManager ?: return true
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return true
        }
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    companion object {
        private val instance = WifiService()

        @JvmStatic
        fun getInstance(): WifiService = instance
    }
}
