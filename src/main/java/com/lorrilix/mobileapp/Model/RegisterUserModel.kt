/*
 * Builds the registration request body, with SerializedName fixing each JSON key so renaming a
 * property leaves the wire format unchanged.
 */
package com.lorrilix.mobileapp.Model

import com.google.gson.annotations.SerializedName

/**
 * additionalFields, deviceId, deviceToken, osVersion, password and type must be given non-null,
 * while only countryDialCode, email and mobile may be left out and default to null.
 */
data class RegisterUserModel(
        @SerializedName("additional_fields")
        val additionalFields: Map<String, String>,
        @SerializedName("country_dial_code")
        val countryDialCode: String? = null,
        @SerializedName("device_id")
        val deviceId: String,
        @SerializedName("device_token")
        val deviceToken: String,
        @SerializedName("email")
        val email: String? = null,
        @SerializedName("mobile")
        val mobile: String? = null,
        @SerializedName("os_version")
        val osVersion: String,
        @SerializedName("password")
        val password: String,
        @SerializedName("type")
        val type: String)
