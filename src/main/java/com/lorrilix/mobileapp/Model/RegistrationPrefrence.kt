/*
 * Holds registration settings that Gson fills from JSON, with each SerializedName mapping a
 * snake_case key onto a property.
 */
package com.lorrilix.mobileapp.Model

import com.google.gson.annotations.SerializedName

data class RegistrationPrefrence(
    @SerializedName("profile_creation_limit")
    val profileCreationLimit: String,
    @SerializedName("registration_skip")
    val registrationSkip: Boolean,
    @SerializedName("registration_type")
    val registrationType: String
)
