/*
 * Releases the player on disposal, then logs a stop event for the asset when its data has loaded.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer

import com.lorrilix.mobileapp.Model.AssetData.AssetData
import com.lorrilix.mobileapp.Utils.FirebaseAnalyticsLogs

class LiveTvPlayerDisposer(
    private val exoPlayer: MutableState<ExoPlayer>,
    private val assetData: State<AssetData?>
) : DisposableEffectResult {

    override fun dispose() {
        // Release runs first, so it still happens when the logging below throws.
        exoPlayer.value.release()
        // Only assetData and result are checked, so name, type and code must still be non-null.
        if (assetData.value != null && assetData.value!!.result != null) {
            FirebaseAnalyticsLogs.videoEvent(
                "Stoped",
                assetData.value!!.result!!.name!!,
                assetData.value!!.result!!.type!!,
                assetData.value!!.result!!.code!!
            )
        }
    }
}
