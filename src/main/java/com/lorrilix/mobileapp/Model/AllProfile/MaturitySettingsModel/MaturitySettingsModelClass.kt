/*
 * Describes a maturity settings reply that Gson fills from the JSON keys named in each
 * SerializedName annotation.
 */
package com.lorrilix.mobileapp.Model.AllProfile.MaturitySettingsModel

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null; only responseCode is numeric, while both counts
 * arrive as strings.
 */
data class MaturitySettingsModelClass(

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
    val result: List<String?>? = null,

    @SerializedName("total_count")
    val totalCount: String? = null
)
