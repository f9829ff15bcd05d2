/*
 * Asks the Razorpay API, without blocking, whether a card number supports recurring payments. It
 * builds Basic credentials and a new Retrofit client on every call, then hands the raw response
 * text, or null, to the callback once the request ends.
 */
package com.lorrilix.mobileapp.Component

import android.util.Base64

import com.lorrilix.mobileapp.Network.RazorpayApi
import com.google.gson.GsonBuilder

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

fun checkCardRecurring(cardNumber: String, isCardSupportRecurring: (String?) -> Unit) {
    // Key id and secret, sent as HTTP Basic credentials
    val apiKey = "YOUR_RAZORPAY_KEY_ID:YOUR_RAZORPAY_KEY_SECRET"
    // NO_WRAP keeps the encoded value on one line, because a header value cannot hold line breaks.
    val encodedKey = Base64.encodeToString(
        apiKey.toByteArray(),
        Base64.NO_WRAP
    )

    var gson = GsonBuilder()
        .setLenient()
        .create()

    // A system property can override the base URL. The scalars converter is added first so String
    // bodies are read as plain text before Gson is tried.
    val retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("lorrilix.razorpayBaseUrl", "https://api.razorpay.com"))
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    val api = retrofit.create(RazorpayApi::class.java)
    api.checkCardRecurring("Basic $encodedKey", cardNumber)
        .enqueue(object : Callback<String?> {
            override fun onResponse(call: Call<String?>, response: Response<String?>) {
                // Only a 2xx status forwards the body. Error statuses and network failures both
                // answer null, so the caller cannot tell them apart.
                if (response.isSuccessful)
                    isCardSupportRecurring("${response.body()}")
                else
                    isCardSupportRecurring(null)
            }

            override fun onFailure(call: Call<String?>, t: Throwable) {
                isCardSupportRecurring(null)
            }

        })

}
