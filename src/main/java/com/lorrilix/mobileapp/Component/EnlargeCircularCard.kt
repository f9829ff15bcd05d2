/*
 * Draws a tappable circular card with a remote image, an optional title and an optional PAID or
 * FREE badge. The card's width fixes its shape: the inner box is square and the corner radius is
 * half the width, so the rounded card appears as a circle. Coil loads the image asynchronously,
 * and DefaultCardWithName stands in while it loads or if it fails. String flags choose whether the
 * title is drawn over the image, below the card, or not at all, and whether a badge goes in the
 * top-left corner.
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
fun EnlargeCircularCard(
    image: String?, title: String?,
    displayText: String?, displayTextLayout: String?,
    isViewAll: Boolean,
    hideTag: String?, contentAvailability: String?,
    itemClick: () -> Unit
) {
    // Full screen width in view-all mode, otherwise a fixed card width
    val width = if (isViewAll) {
        LocalConfiguration.current.screenWidthDp.dp
    } else {
        dimensionResource(R.dimen.hundred_twenty_dp)
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(contentAlignment = Alignment.TopStart) {

            // With a 120dp width the radius is 60dp, and the square content makes the card 120 by
            // 120, so the rounding closes into a full circle.
            Card(
                onClick = itemClick,
                modifier = Modifier
                    .width(width) // Fixed width
                    .wrapContentHeight(), // Adjust height dynamically based on content
                shape = RoundedCornerShape(width / 2),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = dimensionResource(R.dimen.four_dp)
                )
            ) {

                Box(
                    modifier = Modifier
                        .aspectRatio(1f), // square image keeps circular nicely
                    contentAlignment = Alignment.TopStart
                ) {
                    // The image is requested at 500 by 500 through ImageUtils.getImageUrl; a null
                    // image is passed along unchanged.
                    val imageUri =
                        ImageUtils.getImageUrl(image, 500, 500)
                    val context = LocalContext.current
                    val request = ImageRequest.Builder(context)
                        .data(imageUri)
                        .crossfade(true)
                        .build()
                    // Loading and error states both show DefaultCardWithName with the title, so a
                    // slow or failed download still shows a labelled card.
                    SubcomposeAsyncImage(
                        model = request,
                        contentDescription = "circular",
                        modifier = Modifier.fillMaxSize(),
                        loading = {
                            DefaultCardWithName(title = title)

                        },
                        error = {
                            DefaultCardWithName(title = title)

                        },
                        contentScale = ContentScale.Crop
                    )

                    // Kotlin's nullable equals with ignoreCase returns false for a null receiver
                    // here, so a null displayText or layout hides the title; "YES" or "Overlay"
                    // still match.
                    if (displayText.equals("yes", true) && displayTextLayout.equals(
                            "overlay",
                            true
                        )
                    ) {
                        OverlayText(
                            title = title,
                            width = width,
                            2
                        )
                    }
                }

            }

            // A badge is considered only when hideTag is exactly "0"; null, empty or any other
            // value hides it.
            if (!hideTag.isNullOrEmpty() && hideTag == "0") {
                // contentAvailability is compared case-insensitively with PAID or FREE; null or
                // any other value draws no badge.
                if ((!contentAvailability.isNullOrEmpty() && contentAvailability.equals(
                        "PAID",
                        true
                    )) || contentAvailability.equals("FREE", true)
                ) {
                    // Only values matching PAID or FREE reach this point, so PAID gets the premium
                    // icon and FREE gets the free icon.
                    val iconRes = if (contentAvailability.equals("PAID", true)) {
                        painterResource(R.drawable.ic_premium)

                    } else {
                        painterResource(R.drawable.ic_free)
                    }

                    // The badge is aligned to TopStart in the outer Box rather than inside the
                    // Card, so it sits over the card's corner without being clipped by the
                    // circular shape.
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

        }
        // This branch draws the title below the card, inside the Column. Because displayTextLayout
        // holds only one value, the overlay title and this one never both appear.
        if (displayText.equals("yes", true) && displayTextLayout.equals("outside", true)
        ) {
            OutsideText(
                title = title,
                width = width,
                isViewAll = isViewAll,
                2
            )
        }
    }
}
