/*
 * Gson maps one viewing restriction entry into this class: a label, a rating and a selected flag.
 */
package com.lorrilix.mobileapp.Model.AllProfile.ProfileDetailsModel

import com.google.gson.annotations.SerializedName

data class ViewingRestriction(

	@field:SerializedName("label")
	val label: String? = null,

	@field:SerializedName("rating")
	val rating: String? = null,

	@field:SerializedName("selected")
	val selected: Boolean? = null
)
