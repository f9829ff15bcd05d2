package com.lorrilix.mobileapp.Model.CountryList

import com.google.gson.annotations.SerializedName

/**
 * A data class representing a country with various attributes such as id, name, dial code, code, and limits.
 *
 * Parameters:
 *
 * id: The unique identifier of the country.
 * name: The name of the country.
 * dialCode: The dial code of the country.
 * code: The code of the country.
 * minLimit: The minimum limit associated with the country.
 * maxLimit: The maximum limit associated with the country.
 * countryRegistrationType: The registration type associated with the country.
 */
data class Country(
    @SerializedName("_id")
    val id: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("dial_code")
    val dialCode: String? = null,

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("min_number_limit")
    val minLimit: String? = null,

    @SerializedName("max_number_limit")
    val maxLimit: String? = null,

    @SerializedName("registration_type")
    var countryRegistrationType:String? = null
)
