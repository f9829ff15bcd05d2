/*
 * Draws a clickable, rounded, elevated card banner across the available width and fills it with an
 * image loaded remotely through Coil. Its height, endHeight, comes from the screen width, and the
 * card and image both use it so the image covers the whole card. While the request runs a spinner
 * is shown, and if it fails a bundled drawable is shown instead.
 */
package com.lorrilix.mobileapp.Component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.lorrilix.nexgtv.utils.ImageUtils
import com.lorrilix.p8.R

@Composable
fun NarrowLandscapeBanner(
    image:String?, title:String?, itemClick: () -> Unit
)
{
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    // Worked example: a 360dp-wide screen gives 360 / 16 * 2 = 45dp.
    val endAspectRatio = 16
    // Banner height is two sixteenths of the screen width
    val endHeight = screenWidth / endAspectRatio * 2
    // Padding comes before fillMaxWidth, so the card's width is the parent minus its side padding.
    // Its height is still based on the full screen width.
    Card(
        onClick = { itemClick() },
        modifier = Modifier
            .padding(
                start = dimensionResource(R.dimen.sixteen_dp),
                top = dimensionResource(R.dimen.twenty_dp),
                end = dimensionResource(R.dimen.sixteen_dp),
                bottom = 0.dp
            )
            .fillMaxWidth()
            .height(endHeight),
        shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
        elevation = CardDefaults.cardElevation(defaultElevation = dimensionResource(R.dimen.four_dp)),

    ) {
        val context = LocalContext.current

        // The numbers 1280 and 160 have an 8:1 ratio, which is the same as 16:2 for screen width
        // to endHeight.
        val imageRequest = ImageRequest.Builder(context)
            .data(ImageUtils.getImageUrl(image, 1280, 160))
            .crossfade(true)
            .build()
        // FillBounds stretches the image to the exact box without keeping its aspect ratio, so an
        // image with another ratio is distorted, not cropped.
        SubcomposeAsyncImage(
            model = imageRequest,
            contentDescription = "stretched-landscape",
            modifier = Modifier
                .fillMaxWidth()
                .height(
                    endHeight),
            loading = {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.padding(8.dp),
                        color = MaterialTheme.colorScheme.primary,
                        strokeWidth = 2.dp
                    )
                }
            },
            error = {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // The fixed 110dp height is limited by the parent's bounds, so on a 360dp
                    // screen the fallback shows only 45dp tall.
                    Image(painter = painterResource(id = R.drawable.backup_image), contentDescription = null, modifier = Modifier
                        .fillMaxWidth()
                        .height(
                            110.dp))

                }
            },
            contentScale = ContentScale.FillBounds,
        )
    }

}
