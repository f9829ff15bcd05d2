/*
 * Holds the result payload nested in PackGroupData: catalogue settings, pack groups, a screen
 * message and an image.
 */
package com.lorrilix.mobileapp.Model.Subscription

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Result(
    @SerializedName("catalogue_settings")
    val catalogueSettings: CatalogueSettings? = null,
    @SerializedName("groupPack")
    val groupPack: ArrayList<GroupPack>? = null,
    @SerializedName("Screen_Message")
    val screenMessage: String? = null,
    @SerializedName("image")
    val image: String? = null
)
