/*
 * Shows a tappable, rounded, elevated card that fills the screen width and loads a remote
 * landscape image into it. The banner height comes from the device's current screen width, and the
 * card and the image both use that same height so the image covers the card. While the request
 * runs, a spinner is shown. If it fails, an empty box keeps the card's size.
 */
package com.lorrilix.mobileapp.Component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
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

@Composable
fun LandscapeBanner (
    image: String?,
    title: String?,
    itemClick: () -> Unit,
){
    // Get configuration for screen dimensions
    val configuration = LocalConfiguration.current
    // For example, a screen that is 360dp wide gives 360 / 16 * 9 = 202.5dp. The padding on the
    // card below does not reduce this value.
    val screenWidth = configuration.screenWidthDp.dp

    // 16:9 banner height based on screen width
    val height = (screenWidth / 16 * 9 )

    // Tapping anywhere on the card calls itemClick. The side, top and corner sizes come from
    // dimension resources, so they change with resource qualifiers and not with code.
    Card(
        modifier =
            Modifier.padding(
                start = dimensionResource(R.dimen.sixteen_dp),
                end = dimensionResource(R.dimen.sixteen_dp),
                top = dimensionResource(R.dimen.twenty_dp)
            )
                .fillMaxWidth()
            .height(height),
        onClick = { itemClick() },
        shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
        elevation = CardDefaults.cardElevation(
            defaultElevation = dimensionResource(R.dimen.four_dp)
        )
    ) {
        // The image is requested at 1280 by 720. FillBounds stretches the result to the box
        // without keeping its aspect ratio, so an image whose shape is not 16:9 will appear
        // distorted.
        SubcomposeAsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(ImageUtils.getImageUrl(image, 1280, 720))
                .crossfade(true)
                .build(),
            contentDescription = "landscape",
            modifier = Modifier
                .fillMaxWidth()
                .height(height),
            loading = {
                CircularProgressIndicator()
            },
            error = {
                Box(modifier = Modifier.fillMaxSize())
            },
            contentScale = ContentScale.FillBounds,
        )}
}
