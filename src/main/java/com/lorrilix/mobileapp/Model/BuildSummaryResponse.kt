/*
 * Gson fills this build summary reply by reflection; every field is nullable and defaults to null,
 * so any key missing from the JSON stays null.
 */
package com.lorrilix.mobileapp.Model

import com.google.gson.annotations.SerializedName

data class BuildSummaryResponse(
	@field:SerializedName("can_buy")
	val canBuy: String? = null,

	@field:SerializedName("count")
	val count: String? = null,

	@field:SerializedName("filter_type")
	val filterType: String? = null,

	@field:SerializedName("key_errors")
	val keyErrors: KeyErrors? = null,

	@field:SerializedName("language_code")
	val languageCode: String? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("plan")
	val plan: Plan? = null,

	@field:SerializedName("response_code")
	val responseCode: Int? = null,

	@field:SerializedName("result")
	val result: ResultBuildSummary? = null,

	@field:SerializedName("total_count")
	val totalCount: String? = null
)
