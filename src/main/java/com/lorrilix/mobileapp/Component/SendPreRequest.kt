/*
 * Sends one request through RazorpayApi.sendPreRequest with the email, mobile number, order,
 * recurring flag, voucher, customer id and pack, and reports the outcome as a Boolean. It follows
 * the same steps as sendPostRequest, with a new Retrofit client for each call. A "PRE REQUEST"
 * entry for the URL is appended to the shared AppConstant.razorpayLogsData list. The whole list is
 * uploaded through razorpayLogsViewModel.sendRazorpayLogs before queuing, and again after a 2xx
 * reply or a failure.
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
 * A saved oauth_token is required: each !! on it throws NullPointerException if it is missing, and
 * the first one runs before the call is queued.
 */
fun sendPreRequest(
    emailId: String,
    mobileNumber: String,
    orderId: String,
    isRecurring: String,
    voucherCode: String,
    customerId: String,
    pack: String,
    razorpayLogsViewModel: RazorpayLogsViewModel,
    response: (Boolean) -> Unit
) {
    val gson: Gson = GsonBuilder()
        .setLenient()
        .create()
    // The base URL comes from the lorrilix.paymentBaseUrl system property and falls back to a
    // fixed default. Retrofit requires it to end in a slash.
    val retrofit = Retrofit.Builder().baseUrl(System.getProperty("lorrilix.paymentBaseUrl", "https://payments.example/"))
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        // The answer adds to the shared log list, so it comes on the main thread (as Retrofit does by itself on Android only)
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build()
    val api = retrofit.create(RazorpayApi::class.java)
    val call: Call<String> =
        api.sendPreRequest(emailId, mobileNumber, orderId, isRecurring, voucherCode, customerId, pack)
    Log.e(
        "SendPreRequest",
        "onResponse: " + call.request().url
    )
    // This entry has an empty response field. The reply later appends its own entry, so the list
    // holds both.
    AppConstant.razorpayLogsData.add(
        RazorpayLogsData(
            "PRE REQUEST",
            call.request().url.toString(), ""
        )
    )
    razorpayLogsViewModel.sendRazorpayLogs(
        SharedPreferencesManager.getSavedString("oauth_token", null)!!,
        RazorpayLogs("android", AppConstant.razorpayLogsData)
    )
    call.enqueue(object : Callback<String> {
        override fun onResponse(
            call: Call<String>, response: Response<String>
        ) {
            // A non-2xx code sends false without logging or uploading anything.
            if (response.isSuccessful) {
                Log.e(
                    "SendPreRequest",
                    "onResponse: " + response.body().toString()
                )
                // response.body().toString() yields the text "null" when the body is null.
                AppConstant.razorpayLogsData.add(
                    RazorpayLogsData(
                        "PRE REQUEST",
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
            // t.message can be null, which is logged as the text "null".
            AppConstant.razorpayLogsData.add(
                RazorpayLogsData(
                    "PRE REQUEST",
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
