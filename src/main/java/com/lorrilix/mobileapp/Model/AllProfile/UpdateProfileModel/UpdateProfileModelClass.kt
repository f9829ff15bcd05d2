/*
 * Gson maps the snake_case JSON keys of this response body to camelCase properties through
 * @SerializedName, and leaves any absent key null.
 */
package com.lorrilix.mobileapp.Model.AllProfile.UpdateProfileModel

import com.google.gson.annotations.SerializedName

data class UpdateProfileModelClass(
    @SerializedName("can_buy")
    val canBuy: String? = null,
    @SerializedName("count")
    val count: String? = null,
    @SerializedName("filter_type")
    val filterType: String? = null,
    @SerializedName("language_code")
    val languageCode: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("response_code")
    val responseCode: Int? = null,
    @SerializedName("total_count")
    val totalCount: String? = null
)
