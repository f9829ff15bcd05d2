/*
 * Holds a profile PIN and profile id pair as strings.
 */
package com.lorrilix.mobileapp.Model.AllProfile.VerifyProfilePin

data class VerifyProfilePinModel(
    var profile_pin: String,
    var profile_id: String,
)
