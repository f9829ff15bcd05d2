/*
 * Carries a message and a numeric response code, each null when absent from the JSON.
 */
package com.lorrilix.mobileapp.Model

import com.google.gson.annotations.SerializedName

data class CommonResponseData(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("response_code")
    val responseCode: Int? = null
)
