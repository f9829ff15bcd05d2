/*
 * Draws a tappable square artwork card for a list or grid, with an optional paid or free badge and
 * an optional title either over the image or under the card. The Card's width is chosen first, and
 * that width is then passed to both text variants so the title lines up with the card. The image
 * loads asynchronously, and the title placeholder shows while it loads and if it fails. The string
 * flags decide which overlays appear, and the layout value makes the two title positions
 * exclusive.
 */
package com.lorrilix.mobileapp.Component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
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
fun SquareCard(
    image: String?,
    title: String?,
    displayText: String?,
    displayTextLayout: String?,
    isViewAll: Boolean,
    hideTag: String?,
    contentAvailability: String?,
    itemClick: () -> Unit
) {
    // In view-all mode the card spans the full screen width in dp; otherwise it uses the ninety_dp
    // dimension. The height is not set here: it follows from the square Box inside.
    val width = if (isViewAll) LocalConfiguration.current.screenWidthDp.dp
    else dimensionResource(R.dimen.ninety_dp)
    // The Column exists so the outside title can sit below the Card rather than on top of it.
    Column {
        Card(
            onClick = {
                itemClick.invoke()
            },
            modifier = Modifier
                .width(width)
                .wrapContentHeight(),
            shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
            elevation = CardDefaults.cardElevation(
                defaultElevation = dimensionResource(R.dimen.four_dp)
            )
        ) {
            // aspectRatio(1f) makes the height equal to the chosen width, so a 90dp wide card is
            // also 90dp tall.
            Box(
                modifier = Modifier.aspectRatio(1f),
                // Maintain square aspect ratio
                contentAlignment = Alignment.TopStart
            ) {
                // The image is requested at 500x500 and cropped to fill the square.
                // DefaultCardWithName(title) covers both the loading and error states, so a broken
                // URL still shows the title.
                SubcomposeAsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(ImageUtils.getImageUrl(image, 500, 500))
                        .crossfade(true)
                        .build(),
                    contentDescription = "square",
                    modifier = Modifier.fillMaxSize(),
                    loading = {
                        DefaultCardWithName(title)
                    },
                    error = { DefaultCardWithName(title) },
                    contentScale = ContentScale.Crop
                )
                // The badge appears only when hideTag is exactly "0", compared case-sensitively. A
                // null, empty or any other value hides it.
                if (!(hideTag.isNullOrEmpty()) && hideTag.equals("0")) {
                    // The availability check ignores case. "paid" gets the premium icon, "Free"
                    // gets the free icon, and a null or unknown value such as "TRIAL" shows no
                    // badge.
                    if ((!(contentAvailability.isNullOrEmpty()) && contentAvailability.equals(
                            "PAID",
                            true
                        )) || contentAvailability.equals("FREE", true)
                    ) {
                        // Inside this branch the value is either PAID or FREE, so anything that is
                        // not PAID takes the free icon.
                        val imgPainter =
                            if (contentAvailability.equals("PAID", true))
                                painterResource(R.drawable.ic_premium)
                            else painterResource(R.drawable.ic_free)

                        // The badge is pinned to the top-start corner. It is 24dp tall and may
                        // widen from 24dp to 36dp.
                        Image(
                            painter = imgPainter,
                            contentDescription = "Content Availability",
                            modifier = Modifier
                                .padding(dimensionResource(R.dimen.three_dp))
                                .widthIn(
                                    min = dimensionResource(R.dimen.twenty_four_dp),
                                    max = dimensionResource(R.dimen.thirty_six_dp)
                                )
                                .height(dimensionResource(R.dimen.twenty_four_dp))
                                .align(Alignment.TopStart),
                        )
                    }
                }
                // An overlay title needs displayText "yes" and layout "overlay", both
                // case-insensitive. It is drawn inside the Box, on top of the image.
                if (displayText.equals("yes", true) && displayTextLayout.equals(
                        "overlay",
                        true
                    )
                ) {
                    OverlayText(
                        title = title,
                        width = width,
                        maxLines = 2
                    )
                }
            }
        }
        // An outside title needs layout "outside". Since the layout cannot be both "overlay" and
        // "outside", at most one title is ever shown.
        if (displayText.equals("yes", true) && displayTextLayout.equals("outside", true))
            OutsideText(
                title = title,
                width = width,
                isViewAll = isViewAll,
                maxLines = 2
            )
    }
}
