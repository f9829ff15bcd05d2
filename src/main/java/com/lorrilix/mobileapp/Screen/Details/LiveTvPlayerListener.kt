package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

import com.lorrilix.mobileapp.Model.AssetData.AssetData
import com.lorrilix.mobileapp.Utils.FirebaseAnalyticsLogs

/**
 * Listener that copies ExoPlayer state changes into Compose flags for the live TV screen.
 */
class LiveTvPlayerListener(
    private val isShowImage: MutableState<Boolean>,
    private val isShowProgressBar: MutableState<Boolean>,
    private val assetData: State<AssetData?>,
    private val isVideoEnded: MutableState<Boolean>,
    private val isFetchTracks: MutableState<Boolean>,
    private val isVideoPlaying: MutableState<Boolean>
) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                setShowProgressBar(isShowProgressBar, true)
                // Buffering, ready and error events need assetData, its result and the result's
                // name, type and code to be non-null, or the assertions throw.
                FirebaseAnalyticsLogs.videoEvent(
                    "Buffering",
                    readAssetData(assetData)!!.result!!.name!!,
                    readAssetData(assetData)!!.result!!.type!!,
                    readAssetData(assetData)!!.result!!.code!!
                )
            }
            Player.STATE_READY -> {
                setShowProgressBar(isShowProgressBar, false)
                FirebaseAnalyticsLogs.videoEvent(
                    "Playing",
                    readAssetData(assetData)!!.result!!.name!!,
                    readAssetData(assetData)!!.result!!.type!!,
                    readAssetData(assetData)!!.result!!.code!!
                )
            }
            // Ended leaves the image flag unchanged; only idle and errors set it.
            Player.STATE_ENDED -> {
                setShowProgressBar(isShowProgressBar, false)
                setVideoEnded(isVideoEnded, true)
            }
            // Idle also follows a stop or failure, so the image is shown again.
            Player.STATE_IDLE -> {
                setShowImage(isShowImage, true)
                setShowProgressBar(isShowProgressBar, false)
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        setShowImage(isShowImage, true)
        setShowProgressBar(isShowProgressBar, false)
        FirebaseAnalyticsLogs.videoEvent(
            "Error",
            readAssetData(assetData)!!.result!!.name!!,
            readAssetData(assetData)!!.result!!.type!!,
            readAssetData(assetData)!!.result!!.code!!
        )
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        // This runs on every play or pause change, not only on first play.
        setFetchTracks(isFetchTracks, true)
        setVideoPlaying(isVideoPlaying, isPlaying)
    }
}
