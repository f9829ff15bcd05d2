/*
 * Maps a JSON object onto one immutable Kotlin value with Gson, renaming the snake_case keys to
 * camelCase properties; it carries account details, an OAuth and a refresh token, and profile
 * flags, and nests an AdditionalFields object and a GlobalSetting list.
 */
package com.lorrilix.mobileapp.Model.AllProfile.VerifyOTP

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so missing keys stay null; flags such as
 * isProfileComplete arrive as strings, not booleans, and inapp elements come back untyped.
 */
data class Result(
    @SerializedName("additional_fields")
    val additionalFields: AdditionalFields? = null,
    @SerializedName("catalogue_id")
    val catalogueId: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("country_dial_code")
    val countryDialCode: String? = null,
    @SerializedName("global_setting")
    val globalSetting: List<GlobalSetting>? = null,
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("inapp")
    val inapp: List<Any>? = null,
    @SerializedName("is_additional_profile_field_skipped")
    val isAdditionalProfileFieldSkipped: String? = null,
    @SerializedName("is_profile_complete")
    val isProfileComplete: String? = null,
    @SerializedName("oauth_token")
    val oauthToken: String? = null,
    @SerializedName("other_profile_information")
    val otherProfileInformation: String? = null,
    @SerializedName("parental_control")
    val parentalControl: String? = null,
    @SerializedName("refresh_token")
    val refreshToken: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("username")
    val username: String? = null
)
