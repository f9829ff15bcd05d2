/*
 * Lists HD and SD download URLs with their sizes, all nullable, mapped from snake_case JSON keys.
 */
package com.lorrilix.mobileapp.Model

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
