/*
 * Holds a profile lock flag together with a PIN and its repeated confirmation.
 */
package com.lorrilix.mobileapp.Model.AllProfile.SetProfilePin

data class SetProfilePinModel(
    var profile_lock: Boolean,
var profile_pin: String,
var confirm_profile_pin: String
)
