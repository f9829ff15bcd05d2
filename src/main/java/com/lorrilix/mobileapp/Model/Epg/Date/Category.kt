/*
 * Gson maps one category entry of the EPG date response onto nullable strings, each bound to its
 * snake_case JSON key.
 */
package com.lorrilix.mobileapp.Model.Epg.Date

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("category_code")
    val categoryCode: String? = null,
    @SerializedName("category_id")
    val categoryId: String? = null,
    @SerializedName("category_name")
    val categoryName: String? = null,
    @SerializedName("charge_code")
    val chargeCode: String? = null,
    @SerializedName("language_code")
    val languageCode: String? = null
)
