/*
 * Draws the overlay from state holders that the screen owns, so every tap writes back into them
 * and the screen's effects respond to the change. The class is built with a ConstraintLayoutScope
 * and then called like a function, so invoke must run inside that ConstraintLayout's content,
 * where createRefs and constrainAs are valid. invoke reads exoPlayer, isScreenLandscape,
 * sliderPosition and frequentlyPlayedData, so the overlay recomposes when those change. Click
 * handlers are built on each call from the same holders. The only state kept inside the layout is
 * one remembered interaction source.
 */
package com.lorrilix.mobileapp.Screen.Details

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AspectRatio
import androidx.compose.material.icons.rounded.Fullscreen
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.media3.exoplayer.ExoPlayer
import com.example.sampleapp.ui.theme.customFontFamily
import com.lorrilix.mobileapp.Model.AssetData.AssetData
import com.lorrilix.mobileapp.Model.FrequentlyPlayed.FrequentlyPlayedData
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.p8.R

/**
 * The controls over a playable channel, drawn in the overlay's ConstraintLayout: play / pause in the
 * centre, video quality and (in landscape) zoom at the top end, and along the bottom the lock icon,
 * the live slider and (in portrait) the full screen icon. In landscape the frequently played row
 * and its "Frequently Played" / "More Like This" links sit under them.
 */
internal class LiveTvDetailControlsContent(
    private val scope: ConstraintLayoutScope,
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
    /**
     * with(scope) makes the passed ConstraintLayoutScope the receiver, so createRefs and
     * constrainAs below work against the layout that called this.
     */
    @Composable
    operator fun invoke() = with(scope) {
        // Only these four children take constraint references. The lock icon, slider, links and
        // row are placed by the ordinary Row and Column inside bottomBar.
        val (playPause, zoomIcon, qualityIcon, bottomBar) = createRefs()
        // Each icon appends this after clickable, so the padding falls inside the clickable area.
        // The tap target is therefore the icon's size plus the padding on every side.
        val iconModifier = Modifier
            .padding(dimensionResource(R.dimen.sixteen_dp))
            .size(dimensionResource(R.dimen.twenty_four_dp))

        // isPlaying is a plain player property, not snapshot state. The icon and its description
        // are chosen again only when this overlay recomposes.
        Image(
            painter = painterResource(if (exoPlayer.value.isPlaying) R.drawable.pause_icon else R.drawable.play_icon),
            contentDescription = if (exoPlayer.value.isPlaying) "Pause" else "Play",
            modifier = Modifier
                .constrainAs(playPause, LiveTvPlayPauseAnchors)
                .size(dimensionResource(R.dimen.forty_eight_dp))
                .clip(RoundedCornerShape(dimensionResource(R.dimen.twenty_four_dp)))
                .clickable(onClick = LiveTvPlayPauseToggle(exoPlayer, assetData))
        )
        // The zoom icon's placement depends on the landscape flag. Its click writes resizeMode,
        // which is the same holder the screen's player view update step is built from.
        Icon(
            imageVector = Icons.Rounded.AspectRatio,
            contentDescription = "Zoom",
            modifier = Modifier
                .constrainAs(zoomIcon, LiveTvControlsConstraints(isScreenLandscape))
                .clickable(onClick = ToggleResizeModeAction(resizeMode))
                .then(iconModifier),
            tint = Color.White
        )
        // The quality icon is constrained against zoomIcon's reference, so it moves with the zoom
        // icon. Its click raises isShowVideoQuality, which makes the screen open the quality
        // Dialog.
        Icon(
            imageVector = Icons.Rounded.Settings,
            contentDescription = "Quality",
            modifier = Modifier
                .constrainAs(qualityIcon, ZoomIconConstraints(zoomIcon, videoQualityList))
                .clickable(onClick = ShowVideoQualityAction(isShowVideoQuality))
                .then(iconModifier),
            tint = Color.White
        )

        Column(modifier = Modifier.constrainAs(bottomBar, FullWidthBottomConstraints).fillMaxWidth()) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // activity!! needs the screen to have an Activity. If it is null, building this
                // handler throws NullPointerException during composition.
                Icon(
                    painter = painterResource(R.drawable.ic_lock),
                    contentDescription = "Lock",
                    modifier = Modifier
                        .clickable(onClick = LockScreenAction(activity!!, isScreenLocked))
                        .then(iconModifier),
                    tint = Color.White
                )
                // Remembered so the Slider and its custom thumb share one source of press and drag
                // events across recompositions.
                val interactionSource = remember { MutableInteractionSource() }
                // No valueRange is passed, so the default 0f..1f applies. The screen's initial 1f
                // puts the thumb at the far end. weight(1f) gives the slider the row width left
                // over after the icons.
                Slider(
                    value = sliderPosition.floatValue,
                    onValueChange = SliderValueChangedAction(sliderPosition),
                    modifier = Modifier.weight(1f),
                    interactionSource = interactionSource,
                    thumb = ThumbComposable(interactionSource),
                    track = ComposableSingletonsLiveTvDetailScreen.lambda_1
                )
                // The full screen icon is composed only in portrait. Like the lock icon, it uses
                // activity!!.
                if (!isScreenLandscape.value) {
                    Icon(
                        imageVector = Icons.Rounded.Fullscreen,
                        contentDescription = "Full screen",
                        modifier = Modifier
                            .clickable(onClick = LiveTvResetOrientationAction(activity!!, isScreenLandscape))
                            .then(iconModifier),
                        tint = Color.White
                    )
                }
            }
            // In landscape, the links raise the flags that make the screen draw its full-screen
            // frequently played and more like this overlays. Each link's handler also gets
            // isShowControls.
            if (isScreenLandscape.value) {
                Row(
                    modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.sixteen_dp)),
                    horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.twenty_four_dp))
                ) {
                    Text(
                        text = stringResource(R.string.frequently_played),
                        modifier = Modifier.clickable(onClick = ShowFrequentlyPlayedAction(isShowFrequentlyPlayed, isShowControls)),
                        color = Color.White,
                        fontSize = fontDimensionResource(R.dimen.fourteen_sp),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = customFontFamily
                    )
                    Text(
                        text = stringResource(R.string.more_like_this),
                        modifier = Modifier.clickable(onClick = ShowMoreLikeThisAction(isShowMoreLikeThis, isShowControls)),
                        color = Color.White,
                        fontSize = fontDimensionResource(R.dimen.fourteen_sp),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = customFontFamily
                    )
                }
                // A null reply, a null result and an empty list all skip the row, so no padded
                // empty row is drawn.
                if (!frequentlyPlayedData.value?.result.isNullOrEmpty()) {
                    LazyRow(
                        modifier = Modifier.padding(vertical = dimensionResource(R.dimen.twelve_dp)),
                        contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.sixteen_dp)),
                        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.sixteen_dp)),
                        content = LiveTvRowScope(isShowFrequentlyPlayed, isShowControls, assetData, frequentlyPlayedData)
                    )
                }
            }
        }
    }
}
