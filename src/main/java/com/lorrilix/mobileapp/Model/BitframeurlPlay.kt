/*
 * Gson maps the JSON keys audio_url, premium_hls and standard_hls onto camel-case properties, each
 * nullable and defaulting to null.
 */
package com.lorrilix.mobileapp.Model

import com.google.gson.annotations.SerializedName

data class BitframeurlPlay(
    @SerializedName("audio_url")
    val audioUrl: String? = null,

    @SerializedName("premium_hls")
    val premiumHls: String? = null,

    @SerializedName("standard_hls")
    val standardHls: String? = null
)
