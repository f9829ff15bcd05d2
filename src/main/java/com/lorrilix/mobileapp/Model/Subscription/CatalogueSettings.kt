/*
 * Holds two string settings that Gson fills from the JSON keys is_sdk and layout_type.
 */
package com.lorrilix.mobileapp.Model.Subscription

import com.google.gson.annotations.SerializedName

data class CatalogueSettings(
    @SerializedName("is_sdk")
    val isSdk: String? = null,
    @SerializedName("layout_type")
    val layoutType: String? = null
)
