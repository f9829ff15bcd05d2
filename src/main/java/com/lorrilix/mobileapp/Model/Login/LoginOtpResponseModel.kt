/*
 * Gson-parsed reply with the same status keys as the other login replies, but no result, so it
 * carries no user or tokens.
 */
package com.lorrilix.mobileapp.Model.Login

import com.google.gson.annotations.SerializedName

/**
 * Absent keys stay null.
 */
data class LoginOtpResponseModel(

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
	val responseCode: Int? = null
)
