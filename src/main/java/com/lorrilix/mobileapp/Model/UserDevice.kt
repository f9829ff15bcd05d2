/*
 * Holds device details; id, token and OS version stay reassignable.
 */
package com.lorrilix.mobileapp.Model

data class UserDevice(
    var device_id : String?=null,
    var device_token : String?=null,
    var os_version : String?=null,
    val device_model : String? = null,
    val build_version : String? = null
)
