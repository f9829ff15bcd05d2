/*
 * Releases the wrapped ExoPlayer when Compose disposes the effect that returned this result.
 */
package com.lorrilix.mobileapp.Component

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class PlayerDisposable(val exoPlayer: ExoPlayer): DisposableEffectResult {
    override fun dispose() {
        exoPlayer.release()
    }
}
