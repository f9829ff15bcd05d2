/*
 * Carries purchase details and a server reply. Properties without an annotation use their own
 * names, such as receipt_token, as JSON keys.
 */
package com.lorrilix.mobileapp.Model.Subscription

import com.google.gson.annotations.SerializedName

/**
 * Only responseCode is numeric, while the times and count are kept as strings.
 */
data class PackData(

    val receipt_token: String? = null,
    val SKUID: String? = null,
    val package_name: String? = null,
    val start_time_millis: String? = null,
    val expiration_time_millis: String? = null,

    @SerializedName("count")
    val count: String? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("response_code")
    val responseCode: Int? = null

)
