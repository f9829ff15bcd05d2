/*
 * Supplies the body of a Compose DisposableEffect, returning a LiveTvPlayerDisposer that does the
 * cleanup when the effect leaves composition or restarts.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer

import com.lorrilix.mobileapp.Model.AssetData.AssetData

class LiveTvDisposeEffectFactory(
    private val exoPlayer: MutableState<ExoPlayer>,
    private val assetData: State<AssetData?>
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(disposableEffect: DisposableEffectScope): DisposableEffectResult {
        // Passes the State holders rather than their values, so the disposer reads whichever
        // player and asset are current at disposal time.
        return LiveTvPlayerDisposer(exoPlayer, assetData)
    }
}
