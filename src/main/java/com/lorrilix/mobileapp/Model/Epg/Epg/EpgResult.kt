/*
 * Pairs the channel Asset with the list of Epg entries read from "epg".
 */
package com.lorrilix.mobileapp.Model.Epg.Epg

import com.lorrilix.mobileapp.Model.Asset
import com.google.gson.annotations.SerializedName

data class EpgResult(

	@field:SerializedName("channel")
	val channel: Asset? = null,

	@field:SerializedName("epg")
	val epg: List<Epg>? = null
)
