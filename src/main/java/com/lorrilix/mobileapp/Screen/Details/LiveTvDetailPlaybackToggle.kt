/*
 * Play/pause click action used by LiveTvDetailPlayIconContent. It reads the player and the asset
 * from their states on each click rather than capturing them, so it acts on whichever player is
 * current. The asset's name, type and code must be loaded and non-null. If any is null, a `!!`
 * throws, and that happens after playWhenReady has already been changed.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer
import com.lorrilix.mobileapp.Model.AssetData.AssetData
import com.lorrilix.mobileapp.Utils.FirebaseAnalyticsLogs

internal class LiveTvDetailPlaybackToggle(
    private val exoPlayerState: MutableState<ExoPlayer>,
    private val assetDataState: State<AssetData?>
) : Function0<Unit> {
    /**
     * Switches playWhenReady, which stays true while buffering, and logs Paused or Resumed with
     * the asset's name, type and code.
     */
    override fun invoke() {
        if (exoPlayerState.value.playWhenReady) {
            exoPlayerState.value.playWhenReady = false
            FirebaseAnalyticsLogs.videoEvent(
                "Paused",
                assetDataState.value!!.result!!.name!!,
                assetDataState.value!!.result!!.type!!,
                assetDataState.value!!.result!!.code!!
            )
        } else {
            exoPlayerState.value.playWhenReady = true
            FirebaseAnalyticsLogs.videoEvent(
                "Resumed",
                assetDataState.value!!.result!!.name!!,
                assetDataState.value!!.result!!.type!!,
                assetDataState.value!!.result!!.code!!
            )
        }
    }
}
