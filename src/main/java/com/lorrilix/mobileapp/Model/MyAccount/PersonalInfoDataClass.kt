/*
 * Carries contact details, with SerializedName naming each property's JSON key for Gson.
 */
package com.lorrilix.mobileapp.Model.MyAccount

import com.google.gson.annotations.SerializedName

/**
 * Only additionalFields lacks a default, so callers must pass it.
 */
data class PersonalInfoDataClass(

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("mobile")
    var mobile: String? = null,

    @SerializedName("country_dial_code")
    var countryDialCode: String? = null,

    @SerializedName("additional_fields")
    var additionalFields: Map<String, String>
)
