package com.lorrilix.mobileapp.Model.appUpgrade

import com.google.gson.annotations.SerializedName

/**
 * Envelope of the app-upgrade response, in the same form as the other response models. Every
 * field defaults to null, so absent keys stay null; result carries the migrated credentials.
 */
data class appUpgradeModel(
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
    val result: Result? = null,

    @SerializedName("total_count")
    val totalCount: String? = null
)
