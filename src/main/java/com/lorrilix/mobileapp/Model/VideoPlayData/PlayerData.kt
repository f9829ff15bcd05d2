/*
 * Top-level Gson model for a play response: status fields such as response_code, message and
 * counts, plus the Result payload. Every field has a null default, so a missing key yields null,
 * and Kotlin creates a no-arg constructor for Gson. Codes and counts stay strings, which callers
 * compare or parse.
 */
package com.lorrilix.mobileapp.Model.VideoPlayData

import com.google.gson.annotations.SerializedName

data class PlayerData(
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
	val responseCode: String? = null,

	@SerializedName("result")
	val result: Result? = null,

	@SerializedName("total_count")
	val totalCount: String? = null
)
