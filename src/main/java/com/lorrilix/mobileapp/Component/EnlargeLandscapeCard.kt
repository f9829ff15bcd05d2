/*
 * Draws a tappable landscape card whose image is loaded asynchronously from a URL built by
 * ImageUtils, and shows a title-based placeholder while loading or after a failure. The card width
 * is computed once and shared by the card, the overlay text and the outside text, so all three
 * line up. An availability badge and the title placement are chosen from the string flags passed
 * in. Nothing is kept between recompositions.
 */
package com.lorrilix.mobileapp.Component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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
fun EnlargeLandscapeCard(
    image: String?,
    title: String?,
    displayText: String?,
    displayTextLayout: String?,
    isViewAll: Boolean,
    hideTag: String?,
    contentAvailability: String?,
    itemClick: () -> Unit
) {
    // Nearly full screen width in view-all mode, fixed width otherwise
    val wt =
        (if (isViewAll) LocalConfiguration.current.screenWidthDp.dp - 24.dp else dimensionResource(
            R.dimen.two_hundred_fifty_dp
        ))
    // The Column stacks the card above the optional outside title, so that title sits below the
    // image and not on it.
    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
    ) {
        // The whole card is the click target, and each click calls itemClick.
        Card(
            onClick = { itemClick() },
            modifier = Modifier
                .width(wt)
                .wrapContentHeight(),
            shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
            elevation = CardDefaults.cardElevation(defaultElevation = dimensionResource(R.dimen.four_dp))
        ) {
            // The box keeps a width-to-height ratio of 1.77, so a 354dp width gives a 200dp tall
            // image area, while the card's own height wraps this box.
            Box(
                modifier = Modifier.aspectRatio(1.77f), contentAlignment = Alignment.TopStart
            ) {
                // The requested 500x282 size has nearly the same ratio as the box, so Crop trims
                // very little, and the loading and error states both fall back to
                // DefaultCardWithName with the title.
                SubcomposeAsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(
                            ImageUtils.getImageUrl(image, width = 500, height = 282)
                        )
                        .crossfade(true).build(),
                    contentDescription = "enlarged-landscape",
                    modifier = Modifier
                        .fillMaxSize(),
                    loading = {
                        DefaultCardWithName(title)
                    },
                    error = {
                        DefaultCardWithName(title)
                    },
                    contentScale = ContentScale.Crop
                )
                // The badge appears only when hideTag is exactly "0", and any other value, null or
                // empty hides it.
                if (!hideTag.isNullOrEmpty() && hideTag == "0") {
                    // && binds tighter than ||, so this reads as (PAID and not empty) or FREE,
                    // both ignoring case, and a null availability fails both checks.
                    if (!contentAvailability.isNullOrEmpty() && contentAvailability.equals(
                            "PAID",
                            ignoreCase = true
                        ) || contentAvailability.equals("FREE", ignoreCase = true)
                    ) {
                        // Only PAID or FREE gets this far, so any value that is not PAID takes the
                        // free icon.
                        val iconRes = if (contentAvailability.equals("PAID", ignoreCase = true)) {
                            painterResource(R.drawable.ic_premium)
                        } else {
                            painterResource(R.drawable.ic_free)
                        }
                        // The badge is aligned to the top-left corner above the image and is 24dp
                        // tall, with a width between 24dp and 36dp.
                        Image(
                            painter = iconRes,
                            contentDescription = "Content Availability",
                            modifier = Modifier
                                .padding(dimensionResource(R.dimen.three_dp))
                                .widthIn(
                                    min = dimensionResource(R.dimen.twenty_four_dp),
                                    max = dimensionResource(R.dimen.thirty_six_dp)
                                )
                                .height(dimensionResource(R.dimen.twenty_four_dp))
                                .align(Alignment.TopStart)
                        )
                    }
                }

                // The overlay title is drawn only when displayText is "yes" and the layout is
                // "overlay", both ignoring case, and it is placed inside the box on top of the
                // image.
                if (displayText.equals("yes",true) && displayTextLayout.equals("overlay",true)){
                    OverlayText(title, wt, 2)
                }
            }
        }
        // The layout value can't be both "overlay" and "outside", so at most one of the two titles
        // is drawn, and any other layout value shows no title.
        if (displayText.equals("yes",true) && displayTextLayout.equals("outside",true)){
            OutsideText(title, wt, isViewAll, 2)
        }
    }
}
