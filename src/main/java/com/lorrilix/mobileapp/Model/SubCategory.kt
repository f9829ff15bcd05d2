/*
 * Describes a subcategory record read from JSON, where each snake_case key maps to a camelCase
 * property through Gson's SerializedName. Every property is nullable, so a missing key leaves that
 * property empty instead of failing.
 */
package com.lorrilix.mobileapp.Model

import com.google.gson.annotations.SerializedName

/**
 * Only tabSlug, categoryMongoId and thumbnailType can be reassigned after creation. When built in
 * Kotlin without those arguments, tabSlug starts as an empty string and thumbnailType as a
 * ThumbnailType whose three fields are all null, rather than as null.
 */
data class SubCategory(
    @SerializedName("category_name") val categoryName: String? = null,
    @SerializedName("category_type") val categoryType: String? = null,
    @SerializedName("tab_slug") var tabSlug: String? = "",
    @SerializedName("category_mongo_id") var categoryMongoId: String? = null,
    @SerializedName("thumbnail_type") var thumbnailType: ThumbnailType? = ThumbnailType(null,null,null),
    @SerializedName("content_availability") val contentAvailability: String? = null,
    @SerializedName("_id") val id: String? = null,
    @SerializedName("order") val order: Int? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("tab_id") val tabId: String? = null,
    @SerializedName("hide_tag") val hideTag: String? = null,
    @SerializedName("image_landscape") val imageLandscape: String? = null,
    @SerializedName("image_narrow_landscape") val imageNarrowLandscape: String? = null,
    @SerializedName("image_transparent") val imageTransparent: String? = null,
    @SerializedName("image_square") val imageSquare: String? = null,
    @SerializedName("image_portrait") val imagePortrait: String? = null,
    @SerializedName("image_stretched_landscape") val imageStretchedLandscape: String? = null
)
