/*
 * Gson model for three optional media URLs in one JSON object, bound through snake_case keys; any
 * key that is missing stays null.
 */
package com.lorrilix.mobileapp.Model.VideoPlayData

import com.google.gson.annotations.SerializedName

data class BitframeurlPlay(
	@SerializedName("audio_url")
	val audioUrl: String? = null,

	@SerializedName("premium_hls")
	val premiumHls: String? = null,

	@SerializedName("standard_hls")
	val standardHls: String? = null
)
