/*
 * Maps a plan's device, OS and API-duration limits from JSON, with SerializedName binding each
 * snake_case key to a camelCase property.
 */
package com.lorrilix.mobileapp.Model

import com.google.gson.annotations.SerializedName

data class Plan(

        @SerializedName("allowed_device")
        val allowedDevice: String? = null,
        @SerializedName("allowed_os")
        val allowedOs: List<String>? = null,
        @SerializedName("api_duration")
        val apiDuration: String? = null
)
