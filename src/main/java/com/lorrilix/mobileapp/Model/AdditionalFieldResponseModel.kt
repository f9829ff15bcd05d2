/*
 * Holds the JSON reply for a request about additional fields; Gson fills each property from the
 * key named in its @SerializedName.
 */
package com.lorrilix.mobileapp.Model

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key absent from the JSON leaves that property null; count
 * and totalCount arrive as strings while responseCode is an Int, and message is var so it can be
 * reassigned.
 */
data class AdditionalFieldResponseModel(
    @SerializedName("can_buy")
    val canBuy: String? = null,

    @SerializedName("count")
    val count: String? = null,

    @SerializedName("filter_type")
    val filterType: String? = null,

    @SerializedName("language_code")
    val languageCode: String? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("response_code")
    val responseCode: Int? = null,

    @SerializedName("result")
    val result: List<AdditionalResult>? = null,

    @SerializedName("total_count")
    val totalCount: String? = null
)
