/*
 * Holds one EPG date entry parsed from JSON, plus a mutable isSelected flag that defaults to
 * false.
 */
package com.lorrilix.mobileapp.Model.Epg.Date

import com.google.gson.annotations.SerializedName

data class Date(
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("day")
    val day: String? = null,
    @SerializedName("label")
    val label: String? = null,
    var isSelected: Boolean = false
)
