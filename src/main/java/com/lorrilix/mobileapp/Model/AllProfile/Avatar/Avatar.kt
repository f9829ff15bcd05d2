/*
 * Maps an avatar listing reply read with Gson: message, integer response code, language and filter
 * settings, and a list of Result entries.
 */
package com.lorrilix.mobileapp.Model.AllProfile.Avatar

import com.google.gson.annotations.SerializedName

/**
 * Counts and can_buy are typed as strings, not numbers or booleans, and every field defaults to
 * null.
 */
data class Avatar(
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
    val result: ArrayList<Result>? = null,
    @SerializedName("total_count")
    val totalCount: String? = null
)
