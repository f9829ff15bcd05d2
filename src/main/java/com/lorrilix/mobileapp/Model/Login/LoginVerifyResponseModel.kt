/*
 * Gson-parsed login reply with the same keys as LoginData; result carries the user and tokens when
 * the reply includes them.
 */
package com.lorrilix.mobileapp.Model.Login

import com.google.gson.annotations.SerializedName

/**
 * Every field is val, unlike LoginData.message, so a parsed reply cannot be changed.
 */
data class LoginVerifyResponseModel(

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
