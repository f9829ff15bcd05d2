/*
 * Carries the login tokens and user identity from a JSON reply; countryCode is read from the
 * country_dial_code key.
 */
package com.lorrilix.mobileapp.Model.appUpgrade

import com.google.gson.annotations.SerializedName

/**
 * No field is nullable or has a default, yet Gson can still leave an absent key null.
 */
data class Result(

    @SerializedName("oauth_token")
    val oauthToken: String,
    @SerializedName("profile_id")
    val profileId: String,
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("username")
    val username: String,
    @SerializedName("country_dial_code")
    val countryCode: String

)
