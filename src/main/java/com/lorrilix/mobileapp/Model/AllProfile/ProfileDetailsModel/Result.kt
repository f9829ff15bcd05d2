/*
 * Gson reads one profile from JSON into this class: its ids, timestamps, image, child flag, lock
 * and PIN settings, and viewing restrictions as plain strings.
 */
package com.lorrilix.mobileapp.Model.AllProfile.ProfileDetailsModel

import com.google.gson.annotations.SerializedName

/**
 * Only profileName lacks a default, so there is no no-arg constructor and Gson builds the object
 * without calling one; a missing profile_name then leaves profileName null.
 */
data class Result(

	@field:SerializedName("createdAt")
	val createdAt: String? = null,

	@field:SerializedName("delete_status")
	val deleteStatus: Boolean? = null,

	@field:SerializedName("_id")
	val id: String? = null,

	@field:SerializedName("is_child")
	val isChild: Boolean? = null,

	@field:SerializedName("profile_image")
	val profileImage: String? = null,

	@field:SerializedName("profile_lock")
	val profileLock: Boolean? = null,

	@field:SerializedName("profile_name")
	val profileName: String,

	@field:SerializedName("profile_pin")
	val profilePin: String? = null,

	@field:SerializedName("profile_pin_status")
	val profilePinStatus: Boolean? = null,

	@field:SerializedName("updatedAt")
	val updatedAt: String? = null,

	@field:SerializedName("_userId")
	val userId: String? = null,
 @field:SerializedName("viewing_restriction")
	val viewingRestriction: List<String>? = null

)
