package com.lorrilix.mobileapp.Model.CountryList

import com.google.gson.annotations.SerializedName

/**
 * Represents a list of countries along with metadata.
 *
 * @property responseCode The response code indicating the status of the operation.
 * @property languageCode The language code of the response.
 * @property filterType The filter type applied to the list.
 * @property message The message associated with the response.
 * @property totalCount The total count of countries available.
 * @property count The count of countries returned in this response.
 * @property result The list of countries.
 */
data class CountryList(
    @SerializedName("response_code")
    val responseCode: Int? = null,

    @SerializedName("language_code")
    val languageCode: String? = null,

    @SerializedName("filter_type")
    val filterType: String? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("total_count")
    val totalCount: String? = null,

    @SerializedName("count")
    val count: String? = null,

    @SerializedName("result")
    val result: List<Country>? = null
)
