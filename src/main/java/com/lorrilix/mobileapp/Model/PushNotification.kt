/*
 * Holds notification, Wi-Fi and video-quality settings, all nullable with null defaults.
 */
package com.lorrilix.mobileapp.Model

data class PushNotification(

        val wifi: Boolean? = null,
        val video_quality: String? = null,
        val notification: Boolean? = null
)
