/*
 * Uses the same keys as BuildSummaryData plus catalogue, but only version is nullable; Gson skips
 * Kotlin's null checks, so a missing key can still leave a field null.
 */
package com.lorrilix.mobileapp.Model

import com.google.gson.annotations.SerializedName

data class BuildSummaryRecord(
    @SerializedName("appName") val appName: String,
    @SerializedName("catalogue") val catalogue: String,
    @SerializedName("forceUpdate") val forceUpdate: String,
    @SerializedName("message") val message: String,
    @SerializedName("os") val os: String,
    @SerializedName("url") val url: String,
    @SerializedName("version") val version: String? = null
)
