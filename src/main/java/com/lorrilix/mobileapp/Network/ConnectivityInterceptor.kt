/*
 * An OkHttp interceptor that fails a request early with an IOException when WifiService reports
 * offline. Otherwise it passes the request down the chain unchanged.
 */
package com.lorrilix.mobileapp.Network

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ConnectivityInterceptor  : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            if (!WifiService.getInstance().isOnline()) {
                Log.e("TAG", "No internet connection")
                throw IOException("No internet connection")
            }

            Log.e("TAG", "Proceeding with request")
            return chain.proceed(chain.request())
        } catch (e: IOException) {
            Log.e("TAG", "Caught IOException: ${e.message}")
            throw e
        }
    }
}
