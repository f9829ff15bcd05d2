/*
 * Describes one EPG response as Gson reads it: each snake_case JSON key maps onto its property
 * through SerializedName, and the EpgResult under "result" carries the channel and its listings.
 */
package com.lorrilix.mobileapp.Model.Epg.Epg

import com.google.gson.annotations.SerializedName

data class EpgData(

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
	val result: EpgResult? = null,

	@field:SerializedName("total_count")
	val totalCount: String? = null
)
