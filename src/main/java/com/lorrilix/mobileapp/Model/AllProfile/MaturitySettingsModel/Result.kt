/*
 * Holds one label and rating pair that Gson reads from JSON.
 */
package com.lorrilix.mobileapp.Model.AllProfile.MaturitySettingsModel

import com.google.gson.annotations.SerializedName

data class Result(

	@SerializedName("label")
	val label: String? = null,

	@SerializedName("rating")
	val rating: String? = null
)
