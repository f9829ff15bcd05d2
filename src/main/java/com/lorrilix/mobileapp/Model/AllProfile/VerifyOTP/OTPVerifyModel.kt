/*
 * Mutable holder for username, otp, otp_type and device_id, with no Gson key annotations.
 */
package com.lorrilix.mobileapp.Model.AllProfile.VerifyOTP

data class OTPVerifyModel (
    var username: String,
    var otp: String,
    var otp_type: String,
    var device_id: String
)
