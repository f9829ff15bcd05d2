/*
 * Describes one profile entry in the result list, with snake_case JSON keys mapped by Gson
 * annotations.
 */
package com.lorrilix.mobileapp.Model.AllProfile

import com.google.gson.annotations.SerializedName

/**
 * Name, lock and is_child are var, so they can change after parsing.
 */
data class Result(
    @SerializedName("delete_status")
    val deleteStatus: Boolean? = null,
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("profile_image")
    val profileImage: String? = null,
    @SerializedName("profile_name")
    var profileName: String? = null,
    @SerializedName("profile_lock")
    var profileLock: Boolean? = null,
    @SerializedName("is_child")
    var is_child: Boolean? = null
)
