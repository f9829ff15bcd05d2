/*
 * Holds a reply's message and integer response code, each left null when not set.
 */
package com.lorrilix.mobileapp.Model.AllProfile.AddProfile

import com.google.gson.annotations.SerializedName

data class CommonResponseModelClass(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("response_code")
    val responseCode: Int? = null
)
