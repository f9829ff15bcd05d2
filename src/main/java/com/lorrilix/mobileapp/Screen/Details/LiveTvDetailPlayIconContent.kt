/*
 * Draws a round play/pause button centred in an enclosing ConstraintLayout and wires its clicks to
 * the player. invoke must run inside that layout's composition, because it takes a new reference
 * from the given scope and constrains the image with LiveTvDetailFillParentSecond. A click runs a
 * remembered LiveTvDetailPlaybackToggle, which flips playWhenReady on the player in exoPlayerState
 * and logs the change using assetDataState. The icon and its content description are picked from
 * isPlaying during composition, so they only change when recomposition happens.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.media3.exoplayer.ExoPlayer
import com.lorrilix.mobileapp.Model.AssetData.AssetData
import com.lorrilix.p8.R

internal class LiveTvDetailPlayIconContent(
    private val scope: ConstraintLayoutScope,
    private val exoPlayerState: MutableState<ExoPlayer>,
    private val assetDataState: State<AssetData?>
) {

    @Composable
    operator fun invoke() {
        with(scope) {
            // createRefs returns a set of references, and only the first is used, so each call of
            // invoke makes one new reference.
            val constrainedLayoutReference =
                createRefs().component1()
            val modifier = Modifier.constrainAs(constrainedLayoutReference, LiveTvDetailFillParentSecond)
                .height(dimensionResource(id = R.dimen.forty_eight_dp))
                .width(dimensionResource(id = R.dimen.forty_eight_dp))
                .clip(
                    RoundedCornerShape(
                        dimensionResource(id = R.dimen.twenty_four_dp)
                    )
                )

            // Toggle action is recreated only when one of its states changes
            val playbackToggle = remember(exoPlayerState, assetDataState) {
                LiveTvDetailPlaybackToggle(
                    exoPlayerState, assetDataState
                )
            }

            // The toggle is a Function0<Unit>, so the remembered instance itself serves as the
            // click callback.
            val clickableModifier = modifier.clickable(onClick = playbackToggle)
            val painter: Painter
            // The icon follows isPlaying as read during composition.
            if (exoPlayerState.value.isPlaying) {
                painter = painterResource(
                    id = R.drawable.pause_icon
                )
            } else {
                painter = painterResource(
                    id = R.drawable.play_icon
                )
            }
            Image(
                painter,
                contentDescription = if (exoPlayerState.value.isPlaying) "Pause" else "Play",
                modifier = clickableModifier
            )
        }
    }
}
