/*
 * Replay action that seeks the current player to position 0, sets it to play when ready, and
 * clears the ended flag in isVideoEndedState.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

internal class LiveTvDetailReplayAction(
    private val exoPlayerState: MutableState<ExoPlayer>,
    private val isVideoEndedState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        exoPlayerState.value.seekTo(0)
        exoPlayerState.value.playWhenReady = true
        isVideoEndedState.value = false
    }
}
