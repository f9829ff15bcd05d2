/*
 * Describes a device record in which every field is required, including a nested Plan.
 */
package com.lorrilix.mobileapp.Model

data class DeviceInfo(
    val code: String,
    val date: String,
    val device_id: String,
    val device_type: String,
    val username: String,
    val plan: Plan,
    val catalogue: String
)
