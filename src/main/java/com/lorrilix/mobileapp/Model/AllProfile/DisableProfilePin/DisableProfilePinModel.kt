/*
 * Pairs a profile lock flag with the PIN that goes with it.
 */
package com.lorrilix.mobileapp.Model.AllProfile.DisableProfilePin

data class DisableProfilePinModel(
    var profile_lock : Boolean,
    var profile_pin : String
)
