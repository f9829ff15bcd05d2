/*
 * Draws a square card for one asset, with its square image cropped and cross-faded in to fill the
 * box. A dark translucent layer over the image holds a centered white label from the
 * currently_playing string. The asset is fixed when the object is built and is read again each
 * time invoke composes.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
 * assetData and its result must both be non-null whenever invoke composes, because the image
 * request and both fallback slots dereference them with !! and would throw NullPointerException.
 */
internal class FrequentlyPlayedDialogCardContent(
    private val assetData: AssetData?,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // aspectRatio(1f) makes the height equal to the width the parent gives, so the card is
        // square; the children stack, and later ones draw over earlier ones.
        Box(
            modifier = Modifier.aspectRatio(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            SubcomposeAsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(assetData!!.result!!.imageSquare)
                    .crossfade(true)
                    .build(),
                contentDescription = "square",
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
                loading = {
                    DefaultCardWithName(assetData!!.result!!.name)
                },
                error = {
                    DefaultCardWithName(assetData!!.result!!.name)
                }
            )
            // Drawn after the image, this layer covers all of it; Black at alpha 0.7 dims the
            // picture but leaves it faintly visible behind the white label.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Color.Black.copy(0.7f),
                        RoundedCornerShape(dimensionResource(R.dimen.eight_dp))
                    ),
                content = {
                    Text(
                        text = stringResource(R.string.currently_playing),
                        Modifier
                            .padding(dimensionResource(R.dimen.sixteen_dp))
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .align(Alignment.Center),
                        color = Color.White,
                        fontSize = fontDimensionResource(R.dimen.fourteen_sp),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = customFontFamily,
                        textAlign = TextAlign.Center,
                    )
                }
            )
        }
    }
}
