/*
 * Holds a thumbnail type's id, name and slug, mapped from the JSON keys.
 */
package com.lorrilix.mobileapp.Model

import com.google.gson.annotations.SerializedName

data class ThumbnailType(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("slug") val slug: String? = null
)
