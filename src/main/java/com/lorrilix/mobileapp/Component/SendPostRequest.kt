/*
 * Sends one request through RazorpayApi.sendPostRequest with the order, charge, pack and payment
 * fields, and reports the outcome to a Boolean callback. A new Retrofit client is built for each
 * call. The request URL is appended to the shared AppConstant.razorpayLogsData list, and the whole
 * list is passed to razorpayLogsViewModel.sendRazorpayLogs before the call is queued. It is passed
 * again after a 2xx reply or a failure, so later uploads also carry earlier entries.
 */
package com.lorrilix.mobileapp.Component

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.lorrilix.mobileapp.Model.Razorpay.RazorpayLogs
import com.lorrilix.mobileapp.Model.Razorpay.RazorpayLogsData
import com.lorrilix.mobileapp.Network.RazorpayApi
import com.lorrilix.mobileapp.Utils.AppConstant
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.ViewModel.RazorpayLogsViewModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Needs a saved oauth_token: the !! below throws NullPointerException when none is stored, before
 * any request is queued.
 */
fun sendPostRequest(
    orderId: String,
    chargedAmount: String,
    pack: String,
    packValidity: String,
    subsccriberId: String,
    paymentId: String,
    razorpayLogsViewModel: RazorpayLogsViewModel,
    response: (Boolean) -> Unit
) {
    // Lenient mode lets Gson accept loosely formed JSON. For this Call<String>, Retrofit uses the
    // scalars converter because it was registered first and Retrofit tries converters in order.
    val gson: Gson = GsonBuilder()
        .setLenient()
        .create()
    val retrofit = Retrofit.Builder().baseUrl(System.getProperty("lorrilix.paymentBaseUrl", "https://payments.example/"))
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        // The answer navigates, so it comes on the main thread (as Retrofit does by itself on Android only)
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build()
    val api = retrofit.create(RazorpayApi::class.java)
    val call: Call<String> =
        api.sendPostRequest(orderId, chargedAmount, pack, packValidity, subsccriberId, paymentId)
    Log.e(
        "SendPostRequest",
        "sendPostRequest: " + call.request().url
    )
    // The empty third field marks the request as sent. Each reply appends a second entry for the
    // same URL rather than changing this one.
    AppConstant.razorpayLogsData.add(
        RazorpayLogsData(
            "POST REQUEST",
            call.request().url.toString(), ""
        )
    )
    razorpayLogsViewModel.sendRazorpayLogs(
        SharedPreferencesManager.getSavedString("oauth_token", null)!!,
        RazorpayLogs("android", AppConstant.razorpayLogsData)
    )
    call.enqueue(object : Callback<String> {
        override fun onResponse(call: Call<String>, response: Response<String>) {
            // Only codes 200 to 299 pass, and any other code reports false without adding a log
            // entry.
            if (response.isSuccessful) {
                Log.e(
                    "SendPostRequest",
                    "onResponse: " + response.body().toString()
                )
                // A null body is recorded as the text "null".
                AppConstant.razorpayLogsData.add(
                    RazorpayLogsData(
                        "POST REQUEST",
                        call.request().url.toString(), response.body().toString()
                    )
                )
                razorpayLogsViewModel.sendRazorpayLogs(
                    SharedPreferencesManager.getSavedString("oauth_token", null)!!,
                    RazorpayLogs("android", AppConstant.razorpayLogsData)
                )
                response(true)
            } else {
                response(false)
            }
        }

        override fun onFailure(call: Call<String>, t: Throwable) {
            // A failure without a message is recorded as the text "null".
            AppConstant.razorpayLogsData.add(
                RazorpayLogsData(
                    "POST REQUEST",
                    call.request().url.toString(), t.message.toString()
                )
            )
            razorpayLogsViewModel.sendRazorpayLogs(
                SharedPreferencesManager.getSavedString("oauth_token", null)!!,
                RazorpayLogs("android", AppConstant.razorpayLogsData)
            )
            response(false)
        }
    })
}
