/*
 * Asks Razorpay for an order's payments without blocking and passes the order status to the
 * callback only when its first payment is captured. Otherwise the callback gets null. Basic
 * credentials and a new Retrofit client are built on each call, and callbacks are posted to the
 * main looper, so the receiver may touch UI or navigate directly.
 */
package com.lorrilix.mobileapp.Component

import android.os.Handler
import android.os.Looper
import android.util.Base64

import com.lorrilix.mobileapp.Network.RazorpayApi
import com.lorrilix.prideplex.payment.model.OrderStatus.OrderStatus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

fun checkUpiIntentCallback(orderId: String, orderStatus: (OrderStatus?) -> Unit) {
    // Key id and secret, sent as HTTP Basic credentials
    val apiKey = "YOUR_RAZORPAY_KEY_ID:YOUR_RAZORPAY_KEY_SECRET"
    val encodedKey = Base64.encodeToString(
        apiKey.toByteArray(),
        Base64.NO_WRAP
    )

    val retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("lorrilix.razorpayBaseUrl", "https://api.razorpay.com"))
        .addConverterFactory(GsonConverterFactory.create())
        // The answer navigates, so it comes on the main thread (as Retrofit does by itself on Android only)
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build()

    val api = retrofit.create(RazorpayApi::class.java)
    api.checkUpiIntentCallback("Basic $encodedKey", orderId)
        .enqueue(object : Callback<OrderStatus?> {
            override fun onResponse(
                call: Call<OrderStatus?>,
                response: Response<OrderStatus?>
            ) {
                // Anything but a captured payment, an unsuccessful response included, answers null
                if (response.isSuccessful) {
                    // Only the first item is checked, ignoring case: items [CAPTURED] passes,
                    // while [failed, captured] answers null.
                    if (response.body() != null &&
                        response.body()!!.items != null &&
                        response.body()!!.items?.isNotEmpty() == true &&
                        response.body()!!.items!![0].status.equals("captured", true)
                    ) {
                        orderStatus(response.body())
                        return
                    }
                }
                orderStatus(null)
            }

            // Network errors and body conversion errors end here too, so callers see a failed call
            // the same way as an unpaid order.
            override fun onFailure(call: Call<OrderStatus?>, t: Throwable) {
                orderStatus(null)
            }
        })
}
