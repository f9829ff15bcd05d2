/*
 * Five nullable fields default to null; every one except country_dial_code is var and can be
 * reassigned after construction.
 */
package com.lorrilix.mobileapp.Model

data class AuthUser(
    var username: String? = null,
    val country_dial_code: String? = null,
    var otp: String? = null,
    var otp_type: String? = null,
    var device_id: String? = null

)
