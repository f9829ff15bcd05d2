/*
 * Builds the PlayerView for an AndroidView: it hides the built-in controller, fits the video,
 * attaches the shared player, fills the parent, and logs content-played and started events. Each
 * call logs again and resets resizeMode to fit.
 */
package com.lorrilix.mobileapp.Screen.Details

import android.content.Context
import android.widget.FrameLayout

import androidx.annotation.OptIn
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

import com.lorrilix.mobileapp.Model.AssetData.AssetData
import com.lorrilix.mobileapp.Utils.FirebaseAnalyticsLogs

@OptIn(UnstableApi::class)
class LiveTvPlayerViewFactory(
    private val context: Context,
    private val resizeMode: MutableIntState,
    private val exoPlayer: MutableState<ExoPlayer>,
    private val assetData: State<AssetData?>
) : (Context) -> PlayerView {

    override fun invoke(it: Context): PlayerView {
        return PlayerView(context).apply {
            // hideController hides a controller that is already showing, and useController = false
            // keeps it from appearing on touch.
            hideController()
            useController = false
            // This is qualified with this@ because PlayerView also has a resizeMode property, so
            // it sets the state rather than the view.
            this@LiveTvPlayerViewFactory.resizeMode.value = AspectRatioFrameLayout.RESIZE_MODE_FIT
            player = exoPlayer.value
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            // Needs assetData with a non-null result, name, type and code when the view is built;
            // otherwise !! throws.
            FirebaseAnalyticsLogs.contentPlayed(
                assetData.value!!.result!!.name!!,
                assetData.value!!.result!!.type!!,
                assetData.value!!.result!!.code!!
            )
            FirebaseAnalyticsLogs.videoEvent(
                "Started",
                assetData.value!!.result!!.name!!,
                assetData.value!!.result!!.type!!,
                assetData.value!!.result!!.code!!
            )
        }
    }
}
