/*
 * Gson maps a profile details response into this class: a response code and message, several
 * counts and flags kept as strings, and the one profile under result.
 */
package com.lorrilix.mobileapp.Model.AllProfile.ProfileDetailsModel

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a response missing any key still parses, with that field left
 * null.
 */
data class ProfileDetailsModelClass(

	@field:SerializedName("can_buy")
	val canBuy: String? = null,

	@field:SerializedName("count")
	val count: String? = null,

	@field:SerializedName("filter_type")
	val filterType: String? = null,

	@field:SerializedName("language_code")
	val languageCode: String? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("response_code")
	val responseCode: Int? = null,

	@field:SerializedName("result")
	val result: Result? = null,

	@field:SerializedName("total_count")
	val totalCount: String? = null
)
