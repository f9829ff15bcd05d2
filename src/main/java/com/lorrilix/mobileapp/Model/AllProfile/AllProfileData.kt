/*
 * Describes a response body that Gson fills by matching each SerializedName key to its property,
 * with the profile entries carried in the result list.
 */
package com.lorrilix.mobileapp.Model.AllProfile

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null; the counts arrive as strings while responseCode is
 * an Int.
 */
data class AllProfileData(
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
    val result: ArrayList<Result?>? = null,
    @SerializedName("total_count")
    val totalCount: String? = null
)
