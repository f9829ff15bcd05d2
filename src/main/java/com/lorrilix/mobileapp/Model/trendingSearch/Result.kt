/*
 * Holds one entry of a trending-search response as Gson fills it from JSON, covering both
 * catalogue items (channels, programmes, images, rights, ratings) and news documents. Each
 * annotated property takes the snake_case key named in @SerializedName, while the last four
 * unannotated properties are matched by their own upper-case names. Nested objects go to the
 * sibling types BitframeurlPlay, DownloadUrl and ViewerRating. Every property is read-only and
 * nullable or defaulted, so readers must handle absent keys.
 */
package com.lorrilix.mobileapp.Model.trendingSearch

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor, which Gson calls before setting the fields it finds, so keys missing from the JSON
 * keep these defaults. Yes/no flags such as isPackActive are typed as String, so callers compare
 * text, not booleans. The List<Any?> fields (preview, season, trailer) receive Gson's generic
 * values: nested objects become maps and JSON numbers become Double. Equality and copy, being
 * data-class members, take every property into account.
 */
data class Result(
    @SerializedName("advisory")
    val advisory: String? = null,

    @SerializedName("asset_id")
    val assetId: String? = null,

    @SerializedName("bitframeurl_play")
    val bitframeurlPlay: BitframeurlPlay? = null,

    @SerializedName("categories")
    val categories: List<String?>? = null,

    @SerializedName("channel_code")
    val channelCode: String? = null,

    @SerializedName("channel_id")
    val channelId: String? = null,

    @SerializedName("channel_synopsis")
    val channelSynopsis: String? = null,

    @SerializedName("charge_code")
    val chargeCode: String? = null,

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("content_availability")
    val contentAvailability: String? = null,

    @SerializedName("content_id")
    val contentId: String? = null,

    @SerializedName("country")
    val country: List<String?>? = null,

    @SerializedName("download_rights")
    val downloadRights: Int? = null,

    @SerializedName("download_url")
    val downloadUrl: DownloadUrl? = null,

    @SerializedName("duration")
    val duration: String? = null,

    @SerializedName("end_timestamp")
    val endTimestamp: String? = null,

    @SerializedName("epg_id")
    val epgId: String? = null,

    @SerializedName("genre")
    val genre: List<String?>? = null,

    @SerializedName("group_ids")
    val groupIds: List<String?>? = null,

    @SerializedName("hide_tag")
    val hideTag: String? = null,

    @SerializedName("image_landscape")
    val imageLandscape: String? = null,

    @SerializedName("image_portrait")
    val imagePortrait: String? = null,

    @SerializedName("image_square")
    val imageSquare: String? = null,

    @SerializedName("image_stretched_landscape")
    val imageStretchedLandscape: String? = null,

    @SerializedName("image_transparent")
    val imageTransparent: String? = null,

    @SerializedName("is_pack_active")
    val isPackActive: String? = null,

    @SerializedName("is_pack_assigned")
    val isPackAssigned: String? = null,

    @SerializedName("is_watchlist_added")
    val isWatchlistAdded: String? = null,

    @SerializedName("language_code")
    val languageCode: String? = null,

    @SerializedName("languages")
    val languages: List<String?>? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("platforms")
    val platforms: List<String?>? = null,

    @SerializedName("preview")
    val preview: List<Any?>? = null,

    @SerializedName("progtime")
    val progtime: String? = null,

    @SerializedName("release_date")
    val releaseDate: String? = null,

    @SerializedName("season")
    val season: List<Any?>? = null,

    @SerializedName("share_url")
    val shareUrl: String? = null,

    @SerializedName("synopsis")
    val synopsis: String? = null,

    @SerializedName("trailer")
    val trailer: List<Any?>? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("viewer_rating")
    val viewerRating: ViewerRating? = null,

    // Fields of a trending news document: its headline and short description (HTML is
    // stripped by the reader), id and header image. Absent keys leave "" and null.
    val HEADLINE: String = "",
    val SHORT_DESCRIPTION: String = "",
    val DOCUMENTID: String? = null,
    val HEADERIMAGE: String? = null
)
