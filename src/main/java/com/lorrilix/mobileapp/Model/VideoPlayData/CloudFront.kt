/*
 * Gson model for the cloud_front object of a play response: a key-pair id, policy, signature and
 * video URL. Each is a nullable string, so callers must check for null before building a request
 * from them.
 */
package com.lorrilix.mobileapp.Model.VideoPlayData

import com.google.gson.annotations.SerializedName

data class CloudFront(
	@SerializedName("cloudfront_key_pair_id")
	val cloudfrontKeyPairId: String? = null,

	@SerializedName("cloudfront_policy")
	val cloudfrontPolicy: String? = null,

	@SerializedName("cloudfront_signature")
	val cloudfrontSignature: String? = null,

	@SerializedName("video_url")
	val videoUrl: String? = null
)
