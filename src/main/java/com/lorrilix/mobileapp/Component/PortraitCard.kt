/*
 * Renders a tappable portrait poster card for a content item, loading its image from a URL and
 * falling back to a titled placeholder. The caller's strings decide whether a paid/free badge
 * appears and where the title text sits. The card width is worked out once and shared by the card
 * and both text helpers. The layout is a Column holding the Card, which holds one Box that layers
 * the image, the badge and overlay text. Outside text, when chosen, sits below the Card in the
 * Column.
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

/**
 * All flags are compared as strings; null or unmatched values simply hide the related badge or
 * text rather than failing.
 */
@Composable
fun PortraitCard(
    image: String?,
    title: String?,
    displayText: String?,
    displayTextLayout: String?,
    isViewAll: Boolean,
    hideTag: String?,
    contentAvailability: String?,
    itemClick: () -> Unit,
) {
    // View-all mode stretches the card to the full screen width, while rows use the fixed
    // hundred_dp dimension; the same value sizes the title text below.
    val width = if (isViewAll) {
        LocalConfiguration.current.screenWidthDp.dp

    } else {
        dimensionResource(R.dimen.hundred_dp)
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Card(
            onClick = itemClick,
            shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
            modifier = Modifier
                .width(width)
                .wrapContentHeight(),

            elevation = CardDefaults.cardElevation(defaultElevation = dimensionResource(R.dimen.four_dp))

        ) {
            // Height comes from the width: 0.66 means width over height, so a 100dp card is about
            // 151.5dp tall, and Crop fills that box.
            Box(modifier = Modifier.aspectRatio(0.66f), contentAlignment = Alignment.TopStart) {
                val context = LocalContext.current
                // Both the loading and error slots show the titled placeholder, so a null image or
                // failed request still leaves a readable card.
                SubcomposeAsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(ImageUtils.getImageUrl(image, 300, 532))
                        .crossfade(true)
                        .build(),
                    loading = {
                        DefaultCardWithName(title)
                    },
                    error = {
                        DefaultCardWithName(title)
                    },
                    contentDescription = "portrait",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxSize()
                )


                // Paid/free badge is only shown when the tag is not hidden
                if (!hideTag.isNullOrEmpty() && hideTag == "0") {
                    // Only PAID or FREE, in any letter case, give a badge; a null, empty or other
                    // value draws nothing.
                    if ((!contentAvailability.isNullOrEmpty()) && (contentAvailability.equals(
                            "PAID",
                            true
                        ) || contentAvailability.equals("FREE", true))
                    ) {
                        // The check above guarantees FREE when the value is not PAID.
                        val painter = if (contentAvailability.equals("PAID", true)) {
                            painterResource(R.drawable.ic_premium)
                        } else {
                            painterResource(R.drawable.ic_free)
                        }
                        // Drawn after the image inside the Box, so it sits on top, pinned to the
                        // top-start corner.
                        Image(
                            painter = painter,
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
                // A null displayText or layout makes equals return false here, so no text is
                // drawn.
                if (displayText.equals("yes", true) && displayTextLayout.equals(
                        "overlay",
                        true
                    )
                ) {
                    OverlayText(title, width, 2)
                }
            }
        }
        // A layout value cannot match both overlay and outside, so the title shows at most once.
        if (displayText.equals("yes", true) && displayTextLayout.equals(
                "outside",
                true
            )
        ) {
            OutsideText(title, width, isViewAll, 2)
        }
    }

}
