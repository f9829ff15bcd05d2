/*
 * Fills the screen with a black overlay at 20% opacity and hosts a ConstraintLayout whose only
 * child is LiveTvDetailPlayIconContent. The state objects, rather than their values, are passed
 * along, so the child reads the current player and asset data whenever it composes.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.media3.exoplayer.ExoPlayer

import com.lorrilix.mobileapp.Model.AssetData.AssetData

internal class LiveTvDetailConstraintLayoutContent(
    private val exoPlayerDelegate: MutableState<ExoPlayer>,
    private val assetDataDelegate: State<AssetData?>
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope
    ) {
        val modifier = Modifier.fillMaxSize()
            .background(Color.Black.copy(alpha = 0.2f))
        val exoPlayer = exoPlayerDelegate
        val assetData = assetDataDelegate
        ConstraintLayout(modifier = modifier) {
            // Built and invoked at once inside the layout lambda, so each composition of the
            // layout creates a fresh instance with the current scope.
            LiveTvDetailPlayIconContent(this, exoPlayer, assetData)()
        }
    }
}
