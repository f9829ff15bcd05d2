/*
 * Wraps a trending-search reply: status and language fields, a result list, and count and
 * total_count kept as strings.
 */
package com.lorrilix.mobileapp.Model.trendingSearch

import com.google.gson.annotations.SerializedName

/**
 * Only responseCode is numeric; result may be null and so may any of its elements, so callers must
 * check both before use.
 */
data class TrendingSearchDataClass(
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
    val result: List<Result?>? = null,
    @SerializedName("total_count")
    val totalCount: String? = null
)
