/*
 * Carries the profile name, child flag and image string for a profile being added.
 */
package com.lorrilix.mobileapp.Model.AllProfile.AddProfile

data class AddProfile(
    var profile_name:String,
    var is_child:Boolean,
    var profile_image:String
)
