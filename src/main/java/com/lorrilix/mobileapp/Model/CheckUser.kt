/*
 * Groups a user's identity, profile-state flags, region, catalogue id and oauth and refresh
 * tokens; every property except the inapp list is a String, and none carries a serialized-name
 * annotation.
 */
package com.lorrilix.mobileapp.Model

data class CheckUser(
    val countryDialCode: String,
    val otherProfileInformation: String,
    val isAdditionalProfileFieldSkipped: String,
    val isProfileComplete: String,
    val status: String,
    val parentalControl: String,
    val refreshToken: String,
    val oauthToken: String,
    val inapp: List<Any>,
    val id: String,
    val type: String,
    val username: String,
    val country: String,
    val catalogueId: String
)
