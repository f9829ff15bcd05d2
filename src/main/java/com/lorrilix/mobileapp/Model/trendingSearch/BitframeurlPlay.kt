/*
 * Groups the audio and HLS stream URLs for one item; each is nullable and stays null when its key
 * is absent.
 */
package com.lorrilix.mobileapp.Model.trendingSearch

import com.google.gson.annotations.SerializedName

data class BitframeurlPlay(
    @SerializedName("audio_url")
    val audioUrl: String? = null,
    @SerializedName("premium_hls")
    val premiumHls: String? = null,
    @SerializedName("standard_hls")
    val standardHls: String? = null
)
