/*
 * Pairs a rating's name with its viewer id, both nullable and read from JSON keys.
 */
package com.lorrilix.mobileapp.Model

import com.google.gson.annotations.SerializedName

data class ViewerRating(
    @SerializedName("rating_name") val ratingName: String? = null,
    @SerializedName("rating_viewer_id") val ratingViewerId: String? = null
)
