/*
 * Pairs a username with an OTP type; both fields are mutable vars.
 */
package com.lorrilix.mobileapp.Model

data class ResendOTPModel(var username: String, var otp_type: String)
