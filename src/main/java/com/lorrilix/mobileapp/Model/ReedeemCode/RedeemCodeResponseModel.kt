/*
 * Models a redeem-code response that Gson reads from JSON, binding each property to the key named
 * in its SerializedName annotation.
 */
package com.lorrilix.mobileapp.Model.ReedeemCode

import com.lorrilix.mobileapp.Model.KeyErrors
import com.lorrilix.mobileapp.Model.Plan
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so keys missing from the JSON stay null; callers
 * must null-check, and count and totalCount hold text rather than numbers.
 */
data class RedeemCodeResponseModel(
    @SerializedName("can_buy")
    val canBuy: String? = null,
    @SerializedName("count")
    val count: String? = null,
    @SerializedName("filter_type")
    val filterType: String? = null,
    @SerializedName("key_errors")
    val keyErrors: KeyErrors? = null,
    @SerializedName("language_code")
    val languageCode: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("plan")
    val plan: Plan? = null,
    @SerializedName("response_code")
    val responseCode: Int? = null,
    @SerializedName("result")
    val result: Boolean? = null,
    @SerializedName("total_count")
    val totalCount: String? = null
)
