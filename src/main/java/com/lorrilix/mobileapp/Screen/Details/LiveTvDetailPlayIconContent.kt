package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.media3.exoplayer.ExoPlayer
import com.lorrilix.mobileapp.Model.AssetData.AssetData
import com.lorrilix.p8.R

private class LiveTvDetailPlayIconContent(
    private val scope: ConstraintLayoutScope,
    private val changedFlags: Int,
    private val onHelpersChanged: () -> Unit,
    private val exoPlayerState: MutableState<ExoPlayer>,
    private val assetDataState: State<AssetData>
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Masked flags are ((changed and 0xb) xor 2); only a result of 0 with a skipping composer
        // skips. For example, changed = 2 gives 0, while changed = 6 gives 0 and changed = 3 gives
        // 1.
        if (changed and 0xb xor 2 == 0 && composer.skipping) composer.skipToGroupEnd()
        else {
            // The hash is taken before reset so that any helper change made while building this
            // content triggers onHelpersChanged at the end.
            val helpersHashCode = scope.helpersHashCode
            scope.reset()
            val constrainedLayoutReference =
                scope.createRefs().component1()
            // A 48dp square clipped with a 24dp corner radius renders as a circle, centred by the
            // four parent links.
            val modifier = scope.constrainAs(Modifier, constrainedLayoutReference, LiveTvDetailFillParentSecond)
                .height(dimensionResource(id = R.dimen.forty_eight_dp))
                .width(dimensionResource(id = R.dimen.forty_eight_dp))
                .clip(
                    RoundedCornerShape(
                        dimensionResource(id = R.dimen.twenty_four_dp)
                    )
                )
            sourceInformationMarkerStart(composer, 511388516, "CC(remember)P(1,2):Composables.kt#9igjgp")
            val invalid =
                composer.changed(exoPlayerState) or composer.changed(assetDataState)
            var remembered: Any? = composer.rememberedValue()

            // Toggle action is recreated only when one of its states changes
            if (invalid || remembered == Composer.Companion.Empty) remembered = LiveTvDetailPlaybackToggle(
                exoPlayerState, assetDataState
            ).also {
                composer.updateRememberedValue(it)
            }

            sourceInformationMarkerEnd(composer)
            // The same onClick instance is reused across recompositions unless a state changed.
            val modifier1 = modifier.clickable(onClick = remembered as Function0<Unit>)
            val painter: Painter
            // The icon follows isPlaying as read during composition. Distinct group keys keep the
            // pause and play branches in separate slots.
            if (exoPlayer(exoPlayerState).isPlaying) {
                composer.startReplaceableGroup(-1879179228)
                painter = painterResource(
                    id = R.drawable.pause_icon
                )
            } else {
                composer.startReplaceableGroup(-1879179179)
                painter = painterResource(
                    id = R.drawable.play_icon
                )
            }
            composer.endReplaceableGroup()
            Image(
                painter,
                contentDescription = if (exoPlayer(exoPlayerState).isPlaying) "Pause" else "Play",
                modifier = modifier1
            )
            if (scope.helpersHashCode != helpersHashCode) onHelpersChanged()
        }
    }
}
