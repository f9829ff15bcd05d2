/*
 * Holds the HD and SD download links with their sizes, all kept as strings, and any of them may be
 * null.
 */
package com.lorrilix.mobileapp.Model.trendingSearch

import com.google.gson.annotations.SerializedName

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
