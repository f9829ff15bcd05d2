package com.lorrilix.mobileapp.Model.ContinueWatchingData

/**
 * Body that records a playback position for continue watching: the asset (code, type), the
 * played span (start, stop) and the device it was played on. Null fields are left out of the JSON.
 */
data class DeviceDetails(
    val code: String? = null,
    val type: String? = null,
    val start: String? = null,
    val stop: String? = null,
    val device_id: String? = null,
    val device_type: String? = null
)
