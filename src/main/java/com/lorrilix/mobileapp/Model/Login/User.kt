/*
 * Holds the user record that Gson builds from a login response, matching each JSON key named in
 * SerializedName, including OAuth and refresh tokens and a nested CheckUser object; every field is
 * nullable and defaults to null, so a key missing from the JSON leaves its field null.
 */
package com.lorrilix.mobileapp.Model.Login

import com.lorrilix.mobileapp.Model.CheckUser
import com.google.gson.annotations.SerializedName

/**
 * Profile and status flags arrive as strings rather than booleans, so callers compare text;
 * user_exist is the only var here, so it alone can change after parsing.
 */
data class User(
    @SerializedName("catalogue_id")
    val catalogueId: String? = null,
    @SerializedName("country")
    val country: String? = null,
    @SerializedName("mobile")
    val mobile: String? = null,
    @SerializedName("country_dial_code")
    val countryDialCode: String? = null,
    @SerializedName("_id")
    val id: String? = null,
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
    val username: String? = null,
    @SerializedName("user_exist")
    var user_exist: String? = null,
    @SerializedName("checkUser")
    val checkUser: CheckUser? = null

)
