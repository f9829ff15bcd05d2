/*
 * Mirrors a menu response parsed by Gson: counts, language, message and a response code wrapped
 * around a list of MenuResult entries.
 */
package com.lorrilix.mobileapp.Model.Menu

import com.google.gson.annotations.SerializedName

/**
 * Counts stay strings while responseCode is an Int; result is null, not an empty list, when the
 * key is absent.
 */
data class MenuData(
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
    val result: ArrayList<MenuResult>? = null,
    @SerializedName("total_count")
    val totalCount: String? = null
)
