/*
 * Carries the current PIN and a new PIN given twice.
 */
package com.lorrilix.mobileapp.Model.AllProfile.ChangeProfilePin

data class ChangeProfilePinModel(
    var current_profile_pin : String,
    var new_profile_pin : String,
    var confirm_new_profile_pin : String
)
