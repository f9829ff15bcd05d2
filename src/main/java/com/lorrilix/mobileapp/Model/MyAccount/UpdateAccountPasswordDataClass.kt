/*
 * Carries a password-change request as four nullable strings, annotated for Gson with the JSON
 * keys username, current_password, password and confirm_password.
 */
package com.lorrilix.mobileapp.Model.MyAccount

import com.google.gson.annotations.SerializedName

data class UpdateAccountPasswordDataClass(

    @SerializedName("username")
    var username: String? = null,

    @SerializedName("current_password")
    var oldPassword: String? = null,

    @SerializedName("password")
    val newPassword: String? = null,

    @SerializedName("confirm_password")
    val confirmNewPassword: String? = null
)
