/*
 * Gson maps the is_sdk and layout_type JSON keys onto these string properties.
 */
package com.lorrilix.mobileapp.Model

import com.google.gson.annotations.SerializedName

data class CatalogueSettings(
	@SerializedName("is_sdk")
	val isSdk: String,
	@SerializedName("layout_type")
	val layoutType: String,
)
