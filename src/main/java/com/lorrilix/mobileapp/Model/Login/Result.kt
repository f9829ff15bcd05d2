/*
 * Nested result payload of the login replies: the user and both tokens, each null when its key is
 * absent.
 */
package com.lorrilix.mobileapp.Model.Login

import com.google.gson.annotations.SerializedName

data class Result(

    @field:SerializedName("user")
    val user: User? = null,

    @field:SerializedName("oauth_token")
    val oauthToken: String? = null,

    @field:SerializedName("refresh_token")
    val refreshToken: String? = null
)
