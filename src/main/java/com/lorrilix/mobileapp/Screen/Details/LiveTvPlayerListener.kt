/*
 * Maps ExoPlayer playback callbacks onto Compose state flags for the poster image, progress bar,
 * end of video, playing status and track fetching. It also logs analytics events for buffering,
 * ready and error.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

import com.lorrilix.mobileapp.Model.AssetData.AssetData
import com.lorrilix.mobileapp.Utils.FirebaseAnalyticsLogs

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
        // Buffering, ready and error log events that need assetData, its result and the result's
        // name, type and code to be non-null; otherwise !! throws.
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                isShowProgressBar.value = true
                FirebaseAnalyticsLogs.videoEvent(
                    "Buffering",
                    assetData.value!!.result!!.name!!,
                    assetData.value!!.result!!.type!!,
                    assetData.value!!.result!!.code!!
                )
            }
            Player.STATE_READY -> {
                isShowProgressBar.value = false
                FirebaseAnalyticsLogs.videoEvent(
                    "Playing",
                    assetData.value!!.result!!.name!!,
                    assetData.value!!.result!!.type!!,
                    assetData.value!!.result!!.code!!
                )
            }
            // Ending logs no event and leaves isShowImage unchanged; it only clears the spinner
            // and sets isVideoEnded.
            Player.STATE_ENDED -> {
                isShowProgressBar.value = false
                isVideoEnded.value = true
            }
            // Idle, as before prepare or after a stop, brings the image back, the same as an error
            // does.
            Player.STATE_IDLE -> {
                isShowImage.value = true
                isShowProgressBar.value = false
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        isShowImage.value = true
        isShowProgressBar.value = false
        FirebaseAnalyticsLogs.videoEvent(
            "Error",
            assetData.value!!.result!!.name!!,
            assetData.value!!.result!!.type!!,
            assetData.value!!.result!!.code!!
        )
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        // This is set on every change, pausing included, and nothing here clears it, so it stays
        // true after playback first starts.
        isFetchTracks.value = true
        isVideoPlaying.value = isPlaying
    }
}
