package com.lorrilix.mobileapp.Model.VideoPlayData

import com.google.gson.annotations.SerializedName

/**
 * HD and SD each get a URL and a size; sizes stay strings, so callers must parse them before any
 * arithmetic.
 */
data class DownloadUrl(
	@SerializedName("hd_size")
	val hdSize: String? = null,

	@SerializedName("hd_url")
	val hdUrl: String? = null,

	@SerializedName("sd_size")
	val sdSize: String? = null,

	@SerializedName("sd_url")
	val sdUrl: String? = null
)
