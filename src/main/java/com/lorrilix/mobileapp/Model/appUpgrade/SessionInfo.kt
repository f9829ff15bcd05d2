/*
 * A mutable pair of session and device ids, serialized under their own property names.
 */
package com.lorrilix.mobileapp.Model.appUpgrade

data class SessionInfo(
    var session_id: String? = null,
    var device_id: String? = null
)
