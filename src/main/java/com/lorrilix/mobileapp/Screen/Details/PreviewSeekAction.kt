/*
 * Callback that commits the slider's pending position by copying it into the shown position and
 * seeking the held ExoPlayer to it.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

internal class PreviewSeekAction(
    private val previewSliderPosition: MutableLongState,
    private val previewCurrentPosition: MutableLongState,
    private val exoPlayer: MutableState<ExoPlayer>
) : () -> Unit {
    override fun invoke() {
        previewCurrentPosition.value = previewSliderPosition.value
        // The player is read from state when called, so a replaced player is used.
        exoPlayer.value.seekTo(previewSliderPosition.value)
    }
}
