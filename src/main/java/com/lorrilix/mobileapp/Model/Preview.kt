/*
 * Describes one preview entry read through Gson, with SerializedName mapping each preview_ key to
 * its property.
 */
package com.lorrilix.mobileapp.Model

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable string defaulting to null, so absent keys leave it null.
 */
data class Preview(

        @SerializedName("preview_id")
        val previewId: String? = null,
        @SerializedName("preview_status")
        val previewStatus: String? = null,
        @SerializedName("preview_title")
        val previewTitle: String? = null,
        @SerializedName("preview_url")
        val previewUrl: String? = null
)
