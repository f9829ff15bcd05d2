/*
 * Holds CloudFront signing values and a video URL read from JSON, with each snake_case key mapped
 * to a camelCase property.
 */
package com.lorrilix.mobileapp.Model

import com.google.gson.annotations.SerializedName

data class CloudFront(
    @SerializedName("cloudfront_key_pair_id")
    val cloudfrontKeyPairId: String = "",
    @SerializedName("cloudfront_policy")
    val cloudfrontPolicy: String = "",
    @SerializedName("cloudfront_signature")
    val cloudfrontSignature: String = "",
    @SerializedName("video_url")
    val videoUrl: String = ""
)
