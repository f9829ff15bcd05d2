/*
 * Gson model for the payload inside PlayerData.result. It nests asset data, CloudFront fields and
 * both episode objects; its own result key is a separate plain string.
 */
package com.lorrilix.mobileapp.Model.VideoPlayData

import com.google.gson.annotations.SerializedName

data class Result(
	@SerializedName("assetData")
	val assetData: AssetData? = null,

	@SerializedName("cloud_front")
	val cloudFront: CloudFront? = null,

	@SerializedName("next_episode")
	val nextEpisode: NextEpisode? = null,

	@SerializedName("prev_episode")
	val prevEpisode: PrevEpisode? = null,

	@SerializedName("result")
	val result: String? = null
)
