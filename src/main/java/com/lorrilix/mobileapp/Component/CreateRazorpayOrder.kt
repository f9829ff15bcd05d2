/*
 * Asks the Razorpay API to create an order and hands back the order id through the orderId
 * callback. It builds a Basic auth header and a Retrofit client whose base URL comes from a system
 * property, then enqueues createOrder asynchronously, so the function returns before any result.
 * Before the request and again after each answer, it appends an entry to the shared
 * AppConstant.razorpayLogsData list and sends that whole list through the view model with the
 * saved oauth_token.
 */
package com.lorrilix.mobileapp.Component

import android.os.Handler
import android.os.Looper
import android.util.Base64

import com.lorrilix.mobileapp.Model.Razorpay.OrderData
import com.lorrilix.mobileapp.Model.Razorpay.RazorpayLogs
import com.lorrilix.mobileapp.Model.Razorpay.RazorpayLogsData
import com.lorrilix.mobileapp.Network.RazorpayApi
import com.lorrilix.mobileapp.Utils.AppConstant
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.ViewModel.RazorpayLogsViewModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

fun creteRazorpayOrder(
    orderData: OrderData,
    razorpayLogsViewModel: RazorpayLogsViewModel,
    orderId: (String?) -> Unit
) {
    val keyId = "YOUR_RAZORPAY_KEY_ID"
    val secretKey = "YOUR_RAZORPAY_KEY_SECRET"
    // Basic auth is Base64 of "id:secret". NO_WRAP stops Base64 from adding a trailing newline,
    // which would break the header value.
    val authHeader = "Basic " + Base64.encodeToString("$keyId:$secretKey".toByteArray(), Base64.NO_WRAP)
    val retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("lorrilix.razorpayBaseUrl", "https://api.razorpay.com"))
        .addConverterFactory(GsonConverterFactory.create())
        // The answer adds to the shared log list, so it comes on the main thread (as Retrofit does by itself on Android only)
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build()
    val razorpayApi = retrofit.create(RazorpayApi::class.java)
    val call = razorpayApi.createOrder(authHeader, orderData)
    // call.request() builds the request without sending it, so the URL is logged with an empty
    // response before the call is enqueued.
    val logData1 = RazorpayLogsData("CREATE ORDER", call.request().url.toString() ,"")
    AppConstant.razorpayLogsData.add(logData1)
    // The full accumulated list is sent each time, so later sends repeat earlier entries. If no
    // token is saved, !! throws before the call is enqueued.
    razorpayLogsViewModel.sendRazorpayLogs(SharedPreferencesManager.getSavedString("oauth_token", null)!!,
        RazorpayLogs("android", AppConstant.razorpayLogsData))
    call.enqueue(object : Callback<OrderData> {
        override fun onResponse(call: Call<OrderData>, response: Response<OrderData>) {
            if (response.isSuccessful) {

                val logData2 = RazorpayLogsData("CREATE ORDER", call.request().url.toString() ,response.body().toString())
                AppConstant.razorpayLogsData.add(logData2)
                razorpayLogsViewModel.sendRazorpayLogs(SharedPreferencesManager.getSavedString("oauth_token", null)!!,
                    RazorpayLogs("android", AppConstant.razorpayLogsData))

                // Only a non-null, non-empty id is passed on; a missing body or a blank id both
                // give null.
                if (response.body() != null && !response.body()!!.orderId.isNullOrEmpty()) {
                    orderId(response.body()!!.orderId)
                } else {
                    orderId(null)
                }
            }
        }
        override fun onFailure(call: Call<OrderData>, t: Throwable) {

            // t.message can be null, and toString then logs the text "null".
            val logData3 = RazorpayLogsData("CREATE ORDER", call.request().url.toString() , t.message.toString())
            AppConstant.razorpayLogsData.add(logData3)
            razorpayLogsViewModel.sendRazorpayLogs(SharedPreferencesManager.getSavedString("oauth_token", null)!!,
                RazorpayLogs("android", AppConstant.razorpayLogsData))

            orderId(null)
        }
    })
}
