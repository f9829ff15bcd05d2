/*
 * Click handler that toggles playback of the shared ExoPlayer by flipping playWhenReady. It logs
 * each change as a Paused or Resumed video event carrying the current asset's name, type and code.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer

import com.lorrilix.mobileapp.Model.AssetData.AssetData
import com.lorrilix.mobileapp.Utils.FirebaseAnalyticsLogs

internal class LiveTvPlayPauseToggle(
  private val exoPlayer: MutableState<ExoPlayer>,
  private val assetData: State<AssetData?>,
) : Function0<Unit> {
  override fun invoke() {
    // playWhenReady stays true while buffering, so a tap then pauses.
    if (exoPlayer.value.playWhenReady) {
      exoPlayer.value.playWhenReady = false
      // Each asset field is force-unwrapped, so a null asset, result, name, type or code throws
      // here, after playWhenReady has already been changed.
      FirebaseAnalyticsLogs.videoEvent(
        action = "Paused",
        parameterValue1 = assetData.value!!.result!!.name!!,
        parameterValue2 = assetData.value!!.result!!.type!!,
        parameterValue3 = assetData.value!!.result!!.code!!,
      )
    } else {
      // exoPlayer.value is read at tap time, so a player swapped into the state receives the
      // change.
      exoPlayer.value.playWhenReady = true
      FirebaseAnalyticsLogs.videoEvent(
        action = "Resumed",
        parameterValue1 = assetData.value!!.result!!.name!!,
        parameterValue2 = assetData.value!!.result!!.type!!,
        parameterValue3 = assetData.value!!.result!!.code!!,
      )
    }
  }
}
