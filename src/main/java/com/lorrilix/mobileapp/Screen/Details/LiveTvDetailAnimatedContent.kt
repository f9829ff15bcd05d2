/*
 * Draws the live TV detail overlay: a full-screen ConstraintLayout with a translucent black scrim
 * that holds the player controls. The class keeps the screen's shared Compose state holders and
 * the player handle. Each time it is invoked, it passes them unchanged, with the ConstraintLayout
 * scope, to LiveTvDetailControlsContent and then invokes that result right away. Because it passes
 * the state holders and not their current values, the controls read and write the same state that
 * the caller owns.
 */
package com.lorrilix.mobileapp.Screen.Details

import android.app.Activity
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.media3.exoplayer.ExoPlayer
import com.lorrilix.mobileapp.Model.AssetData.AssetData
import com.lorrilix.mobileapp.Model.FrequentlyPlayed.FrequentlyPlayedData

internal class LiveTvDetailAnimatedContent(
    private val isScreenLandscape: MutableState<Boolean>,
    private val resizeMode: MutableIntState,
    private val videoQualityList: MutableState<List<String>>,
    private val isShowVideoQuality: MutableState<Boolean>,
    private val isShowFrequentlyPlayed: MutableState<Boolean>,
    private val isShowControls: MutableState<Boolean>,
    private val assetData: State<AssetData?>,
    private val frequentlyPlayedData: State<FrequentlyPlayedData?>,
    private val exoPlayer: MutableState<ExoPlayer>,
    private val isShowMoreLikeThis: MutableState<Boolean>,
    private val activity: Activity?,
    private val isScreenLocked: MutableState<Boolean>,
    private val sliderPosition: MutableFloatState,
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Black at 20% alpha dims the video underneath but still lets it show through.
        val modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.2f))
        ConstraintLayout(modifier) {
            // The first argument, this, is the ConstraintLayoutScope, so the controls can create
            // references and constrain themselves inside this layout. The trailing () runs the
            // constructed composable.
            LiveTvDetailControlsContent(
                this,
                isScreenLandscape,
                resizeMode,
                videoQualityList,
                isShowVideoQuality,
                isShowFrequentlyPlayed,
                isShowControls,
                assetData,
                frequentlyPlayedData,
                exoPlayer,
                isShowMoreLikeThis,
                activity,
                isScreenLocked,
                sliderPosition
            )()
        }
    }
}
