/*
 * Has the same JSON keys and fields as the rating holder in VideoPlayData, kept as a separate type
 * for trending search.
 */
package com.lorrilix.mobileapp.Model.trendingSearch

import com.google.gson.annotations.SerializedName

data class ViewerRating(
    @SerializedName("rating_name")
    val ratingName: String? = null,
    @SerializedName("rating_viewer_id")
    val ratingViewerId: String? = null
)
