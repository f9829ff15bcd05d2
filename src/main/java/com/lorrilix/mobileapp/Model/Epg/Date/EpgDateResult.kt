/*
 * Pairs the response's category list with its date list; either list and any element may be null.
 */
package com.lorrilix.mobileapp.Model.Epg.Date

import com.google.gson.annotations.SerializedName

data class EpgDateResult(
    @SerializedName("category")
    val category: List<Category?>? = null,
    @SerializedName("dates")
    val dates: List<Date?>? = null
)
