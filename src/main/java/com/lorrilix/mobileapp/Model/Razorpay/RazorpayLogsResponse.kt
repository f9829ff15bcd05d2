/*
 * Reply carrying a message and a numeric response_code; each stays null when its JSON key is
 * absent.
 */
package com.lorrilix.mobileapp.Model.Razorpay

import com.google.gson.annotations.SerializedName

data class RazorpayLogsResponse(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("response_code")
    val responseCode: Int? = null

)
