/*
 * Draws a one-line preview caption and a mute button along the bottom of a ConstraintLayout whose
 * scope the caller passes in. The class keeps that scope plus three shared state holders, and
 * invoking it inside that layout's content creates two references and places the text and the
 * button against them. A tap runs a click action built from the mute flag, the player holder and
 * the volume state. The icon is chosen from the mute flag at composition, so it redraws whenever
 * that flag changes.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.VolumeOff
import androidx.compose.material.icons.automirrored.rounded.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.media3.exoplayer.ExoPlayer

import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * The states are owned by the caller and shared by reference, so writes made through them are
 * visible outside this class.
 */
class LiveTvDetailScreenTitleAndMute(
    private val scope: ConstraintLayoutScope,
    private val isMuted: MutableState<Boolean>,
    private val exoPlayer: MutableState<ExoPlayer>,
    private val currentVolume: MutableState<Float>,
) {
    /**
     * Must run inside the content of the ConstraintLayout that owns scope, since the references
     * and constraints belong to that scope.
     */
    @Composable
    operator fun invoke() {
        // Destructuring takes the first two references that createRefs hands out, one for each
        // child below.
        val (title, mute) = scope.createRefs()
        with(scope) {
            // With softWrap false and maxLines 1, a caption too long for the width is cut with an
            // ellipsis instead of wrapping.
            Text(
                text = stringResource(id = R.string.preview),
                modifier = Modifier
                    .constrainAs(title, ConstrainBottomStart)
                    .padding(
                        start = dimensionResource(id = R.dimen.sixteen_dp),
                        bottom = dimensionResource(id = R.dimen.fourteen_dp)
                    ),
                color = Color.White,
                fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                fontWeight = FontWeight.SemiBold,
                fontFamily = customFontFamily,
                fontStyle = null,
                lineHeight = fontDimensionResource(id = R.dimen.sixteen_sp),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
            // Padding comes before size, clip and clickable, so the 32dp square is inset from its
            // constraint edges and only that rounded square takes touches and shows the ripple.
            Box(
                modifier = Modifier
                    .constrainAs(mute, ConstrainBottomEnd)
                    .padding(
                        end = dimensionResource(id = R.dimen.fourteen_dp),
                        bottom = dimensionResource(id = R.dimen.ten_dp)
                    )
                    .height(dimensionResource(id = R.dimen.thirty_two_dp))
                    .width(dimensionResource(id = R.dimen.thirty_two_dp))
                    .clip(RoundedCornerShape(dimensionResource(id = R.dimen.four_dp)))
                    .clickable(
                        onClick = remember(isMuted, exoPlayer, currentVolume) {
                            // The action is kept across recompositions and rebuilt only when a
                            // different state holder instance is passed in, not when the values
                            // inside those holders change.
                            ToggleMuteAction(
                                isMuted,
                                exoPlayer,
                                currentVolume
                            )
                        }
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Reading isMuted.value here makes this icon recompose when the flag flips, and
                // align(Center) overrides the box's TopStart alignment for this child.
                Icon(
                    imageVector = if (isMuted.value) Icons.AutoMirrored.Rounded.VolumeOff else Icons.AutoMirrored.Rounded.VolumeUp,
                    contentDescription = "Mute",
                    modifier = Modifier
                        .height(dimensionResource(id = R.dimen.twenty_six_dp))
                        .width(dimensionResource(id = R.dimen.twenty_six_dp))
                        .align(Alignment.Center),
                    tint = Color.White
                )
            }
        }
    }
}
