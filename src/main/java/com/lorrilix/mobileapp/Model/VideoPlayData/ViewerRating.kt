/*
 * Holds one viewer rating read from JSON; both fields are nullable and default to null.
 */
package com.lorrilix.mobileapp.Model.VideoPlayData

import com.google.gson.annotations.SerializedName

data class ViewerRating(

    @SerializedName("rating_name")
    val ratingName: String? = null,
    @SerializedName("rating_viewer_id")
    val ratingViewerId: String? = null
)
