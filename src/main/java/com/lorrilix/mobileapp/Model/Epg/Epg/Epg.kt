package com.lorrilix.mobileapp.Model.Epg.Epg

import com.google.gson.annotations.SerializedName

/**
 * One programme of a channel's guide. The keys are camelCase; the snake_case spellings are
 * accepted as alternates. Absent keys stay null.
 */
data class Epg(

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName(value = "programImage", alternate = ["program_image"])
	val programImage: String? = null,

	@field:SerializedName(value = "startTime", alternate = ["start_time"])
	val startTime: String? = null
)
