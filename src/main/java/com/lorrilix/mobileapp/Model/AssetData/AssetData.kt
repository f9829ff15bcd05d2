/*
 * Gson maps a JSON response envelope onto AssetData, which carries one Asset result and its Plan,
 * with counts and the response code kept as strings.
 */
package com.lorrilix.mobileapp.Model.AssetData

import com.lorrilix.mobileapp.Model.Asset
import com.lorrilix.mobileapp.Model.Plan
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so any key absent from the JSON stays null and callers must
 * null-check each one.
 */
data class AssetData(
    @SerializedName("can_buy") val canBuy: String? = null,
    @SerializedName("count") val count: String? = null,
    @SerializedName("filter_type") val filterType: String? = null,
    @SerializedName("language_code") val languageCode: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("response_code") val responseCode: String? = null,
    @SerializedName("result") val result: Asset? = null,
    @SerializedName("plan") val plan: Plan? = null,
    @SerializedName("total_count") val totalCount: String? = null

)
