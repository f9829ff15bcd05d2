/*
 * Copies the player's current duration into Compose state, using 0 when it is not positive.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

fun updatePreviewDuration(
    exoPlayer: MutableState<ExoPlayer>,
    previewTotalDuration: MutableLongState,
) {
    // A 30000 ms clip stores 30000, while an unknown or other non-positive duration stores 0.
    if (exoPlayer.value?.duration!! > 0) {
        previewTotalDuration.longValue = exoPlayer.value?.duration!!
    } else {
        previewTotalDuration.longValue = 0
    }
}
