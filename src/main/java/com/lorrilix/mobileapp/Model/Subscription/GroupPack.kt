/*
 * Describes one package group as Gson reads it from JSON, with each annotated key mapped to a
 * property and the nested packs array parsed into Pack objects. Fields such as highlighted,
 * mostpopular, order and status stay strings, so callers must parse or compare them themselves.
 */
package com.lorrilix.mobileapp.Model.Subscription

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Every property defaults to null, so a key missing from the JSON leaves its property null.
 */
data class GroupPack(

    @SerializedName("catalogue")
    val catalogue: String? = null,

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("color")
    val color: ArrayList<String>? = null,

    @SerializedName("GROUP_DESCRIPTION")
    val GROUPDESCRIPTION: ArrayList<String>? = null,

    @SerializedName("highlighted")
    val highlighted: String? = null,

    @SerializedName("mostpopular")
    val mostpopular: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("order")
    val order: String? = null,

    @SerializedName("PMV_CHANNEL_LIST")
    val PMVCHANNELLIST: String? = null,

    @SerializedName("package_group_id")
    val packageGroupId: String? = null,

    @SerializedName("packs")
    val packs: ArrayList<Pack>? = null,

    @SerializedName("status")
    val status: String? = null

)
