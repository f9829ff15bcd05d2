/*
 * Carries editable profile fields: name, lock and child flags, viewing restriction and image.
 */
package com.lorrilix.mobileapp.Model.AllProfile.UpdateProfileModel

data class UpdateProfile(
    var profile_name: String,
    var profile_lock: Boolean,
    var is_child: Boolean,
    var viewing_restriction: String,
    var profile_image:String
)
