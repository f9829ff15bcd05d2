/*
 * Holds one banner response: a status code and message, paging counts sent as strings, and the
 * banner list as Asset items.
 */
package com.lorrilix.mobileapp.Model.HomeBanner

import com.lorrilix.mobileapp.Model.Asset
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so any key absent from the JSON stays null, and
 * readers must null-check each one.
 */
data class BannerData(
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
    val result: List<Asset>? = null,
    @SerializedName("total_count")
    val totalCount: String? = null
)
