/*
 * Top-level model of the EPG date response: status fields (response_code as Int, the rest as
 * strings) wrap a result of categories and dates.
 */
package com.lorrilix.mobileapp.Model.Epg.Date

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so keys missing from the JSON stay null instead of
 * failing parsing.
 */
data class EpgDateData(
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
    val result: EpgDateResult? = null,
    @SerializedName("total_count")
    val totalCount: String? = null
)
