/*
 * Models a plan-listing response as Gson reads it: status fields such as response code and
 * message, count fields, and a list of result entries.
 */
package com.lorrilix.mobileapp.Model.Plans

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * count and totalCount come in as strings and must be parsed before any arithmetic; responseCode
 * is the only numeric field.
 */
data class PlanData(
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
