/*
 * Carries a notification's asset and share codes, and implements Serializable so Java
 * serialization can write it.
 */
package com.lorrilix.mobileapp.Model

import java.io.Serializable

data class NotificationData (
        var assetType: String? = null,
        val assetCode: String? = null,
        val shareType: String? = null,
        val shareCode: String? = null
):Serializable
