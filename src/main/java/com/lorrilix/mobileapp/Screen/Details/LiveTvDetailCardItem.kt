/*
 * Renders a fixed-width square channel card: the asset's square image fills it, a translucent
 * black layer covers the image, and a centered "currently playing" label sits on that layer.
 * Tapping the card calls a remembered handler that sets isShowFrequentlyPlayed to true and
 * isShowControls to false, so whatever the caller builds from those two states reacts to the tap.
 * The image address and the fallback name are read from assetData with non-null assertions, so the
 * caller must compose this card only while assetData holds a value with a non-null result.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.lorrilix.mobileapp.Component.DefaultCardWithName
import com.lorrilix.mobileapp.Model.AssetData.AssetData
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * Square channel card with a dimmed "currently playing" overlay.
 * Clicking it shows the frequently played list and hides the player controls.
 */
@ExperimentalMaterial3Api
@Composable
fun LazyItemScope.LiveTvDetailCardItem(
    isShowFrequentlyPlayed: MutableState<Boolean>,
    isShowControls: MutableState<Boolean>,
    assetData: State<AssetData?>,
) {
    val containerShape =
        RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp))

    // Keyed on the two state holders, so recompositions reuse the same handler object; passing
    // different holders builds a new handler bound to them.
    val onClick = remember(isShowFrequentlyPlayed, isShowControls) {
        LiveTvDetailCardItemOnClick(isShowFrequentlyPlayed, isShowControls)
    }

    Card(
        onClick = onClick,
        modifier = Modifier.width(dimensionResource(id = R.dimen.hundred_twenty_dp)),
        shape = containerShape
    ) {
        Box(
            modifier = Modifier.aspectRatio(1f),
            contentAlignment = Alignment.TopStart
        ) {

            val context = LocalContext.current

            // The request is built again on each recomposition of this Box, and crossfade animates
            // the change from the loading content to the loaded picture.
            val imageRequest = ImageRequest.Builder(context)
                .data(assetData.value!!.result!!.imageSquare)
                .crossfade(true)
                .build()

            // While the image loads or after it fails, the card shows DefaultCardWithName with the
            // asset name rather than an empty square; Crop fills the square and trims the edges of
            // non-square images.
            SubcomposeAsyncImage(
                modifier = Modifier.fillMaxSize(),
                model = imageRequest,
                contentDescription = "square",
                loading = {
                    DefaultCardWithName(assetData.value!!.result!!.name)
                },
                error = {
                    DefaultCardWithName(assetData.value!!.result!!.name)
                },
                contentScale = ContentScale.Crop
            )

            // The overlay is declared after the image in the same Box, so it draws on top; black
            // at 0.7 alpha darkens the picture but leaves it visible, and its rounded shape
            // matches the card's eight-dp corners.
            val overlayModifier =
                Modifier
                    .fillMaxSize()
                    .background(
                        Color.Black.copy(alpha = 0.7f),
                        RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp))
                    )

            Box(
                modifier = overlayModifier,
                contentAlignment = Alignment.TopStart
            ) {

                val label =
                    stringResource(id = R.string.currently_playing)

                // align(Center) overrides the parent's TopStart alignment, so the label sits in
                // the middle of the square; fillMaxWidth with centered text keeps wrapped lines
                // centered as well.
                Text(
                    text = label,
                    modifier = Modifier
                        .padding(dimensionResource(id = R.dimen.sixteen_dp))
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.Center),
                    color = Color.White,
                    fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = customFontFamily,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
