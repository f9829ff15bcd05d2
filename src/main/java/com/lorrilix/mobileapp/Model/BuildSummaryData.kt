/*
 * Gson-mapped build settings: app name, update flag, message, OS, registration options, url and
 * version. Only registrationSkip is a Boolean, forceUpdate stays a String, and version alone is
 * var.
 */
package com.lorrilix.mobileapp.Model

import com.google.gson.annotations.SerializedName

data class BuildSummaryData(

    @SerializedName("appName") val appName: String? = null,
    @SerializedName("forceUpdate") val forceUpdate: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("os") val os: String? = null,
    @SerializedName("registration_skip") val registrationSkip: Boolean? = null,
    @SerializedName("registration_type") val registrationType: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("version") var version: String? = null
)
