/*
 * Mirrors the EpgData envelope, with counts kept as strings and a list of Asset items as its
 * result, plus unannotated per-entry properties.
 */
package com.lorrilix.mobileapp.Model.FrequentlyPlayed

import com.lorrilix.mobileapp.Model.Asset
import com.google.gson.annotations.SerializedName

/**
 * Each property is nullable and defaults to null; the seven without SerializedName take their JSON
 * keys from the Gson instance's naming policy.
 */
data class FrequentlyPlayedData(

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
	val result: List<Asset>? = null,

	@field:SerializedName("total_count")
	val totalCount: String? = null,

	// One watchlist entry as WatchlistViewAllScreen hands it to FrequentlyPlayedLayout.
	val contentType: String? = null,
	val createdAt: String? = null,
	val lastUpdatedTimeStamp: String? = null,
	val playerType: String? = null,
	val thumbnailURL: String? = null,
	val title: String? = null,
	val videoId: String? = null
)
