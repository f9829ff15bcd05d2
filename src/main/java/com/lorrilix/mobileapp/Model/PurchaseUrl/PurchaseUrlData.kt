/*
 * Holds a JSON reply that Gson maps from the snake_case keys in each SerializedName annotation
 * onto camelCase properties.
 */
package com.lorrilix.mobileapp.Model.PurchaseUrl

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a missing key leaves its property null; count and totalCount
 * stay strings, while responseCode is an Int.
 */
data class PurchaseUrlData(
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
    val responseCode: Int? = null,
    @SerializedName("result")
    val result: String? = null,
    @SerializedName("total_count")
    val totalCount: String? = null
)
