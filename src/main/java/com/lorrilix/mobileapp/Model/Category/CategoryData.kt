/*
 * Gson maps a category response envelope onto CategoryData, which holds one CategoryResult and its
 * counts.
 */
package com.lorrilix.mobileapp.Model.Category

import com.google.gson.annotations.SerializedName

data class CategoryData(
    @SerializedName("can_buy") val canBuy: String? = null,
    @SerializedName("count") val count: String? = null,
    @SerializedName("filter_type") val filterType: String? = null,
    @SerializedName("language_code") val languageCode: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("response_code") val responseCode: Int? = null,
    @SerializedName("result") val result: CategoryResult? = null,
    @SerializedName("total_count") val totalCount: String? = null
)
