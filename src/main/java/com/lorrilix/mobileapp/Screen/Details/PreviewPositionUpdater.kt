package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

suspend fun updatePreviewPosition(
    exoPlayer: MutableState<ExoPlayer>,
    previewCurrentPosition: MutableLongState,
    previewTotalDuration: MutableLongState,
) {
    // Suspends one second before reading the player.
    delay(1000)
    // The player must be non-null. At position 0 or below, the current position is reset.
    if (exoPlayer.value?.currentPosition!! > 0) {
        previewCurrentPosition.longValue = exoPlayer.value?.currentPosition!!
    } else {
        previewCurrentPosition.longValue = 0
    }
}
