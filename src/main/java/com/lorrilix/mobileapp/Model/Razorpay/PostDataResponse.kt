/*
 * Wraps a reply whose single value sits under the JSON key 0.
 */
package com.lorrilix.mobileapp.Model.Razorpay

import com.google.gson.annotations.SerializedName

data class PostDataResponse(
    @SerializedName("0")
    val response: String? = null

)
