/*
 * Click callback that mutes or unmutes the player held in shared state. It saves the volume before
 * muting and restores that saved value on unmute.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer


internal class ToggleMuteAction(
    private val isMutedDelegate: MutableState<Boolean>,
    private val exoPlayerDelegate: MutableState<ExoPlayer>,
    private val currentVolumeDelegate: MutableState<Float>
) : Function0<Unit> {

    override fun invoke() {
        // For example, at volume 0.7 muting stores 0.7 and sets 0, and unmuting sets 0.7 back; the
        // save must come before zeroing.
        if (isMutedDelegate.value) {
            isMutedDelegate.value = false
            exoPlayerDelegate.value.volume = currentVolumeDelegate.value
        } else {
            isMutedDelegate.value = true
            currentVolumeDelegate.value = exoPlayerDelegate.value.volume
            exoPlayerDelegate.value.volume = 0f
        }
    }
}
