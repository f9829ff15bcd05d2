/*
 * Describes one entry in Avatar's result list: its id, image string and name, each nullable.
 */
package com.lorrilix.mobileapp.Model.AllProfile.Avatar

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("avatar_id")
    val avatarId: String? = null,
    @SerializedName("avatar_image")
    val avatarImage: String? = null,
    @SerializedName("avatar_name")
    val avatarName: String? = null
)
