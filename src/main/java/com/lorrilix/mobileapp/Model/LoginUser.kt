/*
 * Holds login form values; every field is nullable and defaults to null.
 */
package com.lorrilix.mobileapp.Model

data class LoginUser(
        var username: String? = null,
        var password: String? = null,
        var device_id: String? = null,
        val country_dial_code: String? = null,
        val confirm_password: String? = null
)
