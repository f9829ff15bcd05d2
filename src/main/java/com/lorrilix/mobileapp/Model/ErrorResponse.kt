/*
 * Holds an error message and a response code, where the code defaults to zero rather than null.
 */
package com.lorrilix.mobileapp.Model

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("response_code")
    val responseCode: Int = 0
)
