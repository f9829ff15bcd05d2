/*
 * Holds a subscription-pack response parsed by Gson, mapping snake_case JSON keys to properties
 * and nesting the pack groups inside result; counts and the can_buy flag arrive as strings.
 */
package com.lorrilix.mobileapp.Model.Subscription

import com.google.gson.annotations.SerializedName

data class PackGroupData(
    @SerializedName("can_buy")
    val canBuy: String? = null,
    @SerializedName("count")
    val count: String? = null,
    @SerializedName("filter_type")
    val filterType: String? = null,
    @SerializedName("language_code")
    val languageCode: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("response_code")
    val responseCode: Int = 0,
    @SerializedName("result")
    val result: Result? = null,
    @SerializedName("total_count")
    val totalCount: String? = null
)
