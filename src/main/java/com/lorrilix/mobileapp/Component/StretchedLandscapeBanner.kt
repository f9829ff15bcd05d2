/*
 * Draws a tappable, rounded card across the screen whose height is derived from the screen width.
 * It fills the card with a remote image loaded through Coil and stretched to the card's bounds.
 */
package com.lorrilix.mobileapp.Component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.lorrilix.nexgtv.utils.ImageUtils
import com.lorrilix.p8.R

/**
 * Full-width campaign banner for the "stretched-landscape" thumbnail type. It keeps the 2.28:1
 * proportion of StretchedLandscapeCard; loading and error both draw the default placeholder image.
 */
@Composable
fun StretchedLandscapeBanner(
    image: String?, title: String?, itemClick: () -> Unit
) {
    // screenWidthDp is the width of the whole screen from the current configuration, not of the
    // parent layout, so the height follows rotation.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // For example, a 360dp-wide screen gives 360 / 2.28 = about 158dp.
    val height = screenWidth / 2.28f
    // The whole card is the click target; itemClick takes no arguments, so the caller must capture
    // which item was tapped.
    Card(
        onClick = { itemClick() },
        modifier = Modifier
            .padding(
                start = dimensionResource(R.dimen.sixteen_dp),
                top = dimensionResource(R.dimen.twenty_dp),
                end = dimensionResource(R.dimen.sixteen_dp)
            )
            .fillMaxWidth()
            .height(height),
        shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
        elevation = CardDefaults.cardElevation(defaultElevation = dimensionResource(R.dimen.four_dp))
    ) {
        // A 1280 × 561 image is requested, the card's own shape (1280 / 561 ≈ 2.28). FillBounds
        // then stretches whatever arrives to the exact card size, distorting any other proportion.
        SubcomposeAsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(ImageUtils.getImageUrl(image, 1280, 561))
                .crossfade(true)
                .build(),
            contentDescription = title ?: "stretched-landscape",
            modifier = Modifier
                .fillMaxWidth()
                .height(height),
            loading = {
                DefaultCardWithImage()
            },
            error = {
                DefaultCardWithImage()
            },
            contentScale = ContentScale.FillBounds
        )
    }
}
