/*
 * Draws a wide, clickable image card with an optional availability badge and an optional title,
 * placed either over the image or below the card. The width is the screen width in view-all mode
 * and a fixed dimension otherwise. A fixed 2.28 aspect ratio turns that width into the image
 * height. Coil loads the image asynchronously and shows a named placeholder while loading and on
 * failure.
 */
package com.lorrilix.mobileapp.Component

import android.content.Context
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

/**
 * Every parameter except isViewAll and itemClick is nullable. A null flag hides the part it
 * controls, because the checks below come out false for null.
 */
@Composable
fun StretchedLandscapeCard(
    image: String?,
    title: String?,
    displayText: String?,
    displayTextLayout: String?,
    isViewAll: Boolean,
    hideTag: String?,
    contentAvailability: String?,
    itemClick:()->Unit
) {
    // Full screen width in the "view all" grid, fixed width in rails
    val width = if (isViewAll) LocalConfiguration.current.screenWidthDp.dp else dimensionResource(R.dimen.two_hundred_fifty_dp)
    // The Column stacks the card and the optional title that sits outside it.
    Column {
        Card(
            onClick = itemClick,
            shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
            elevation = CardDefaults.cardElevation(
                defaultElevation = dimensionResource(R.dimen.four_dp),
            ),
            modifier = Modifier
                .width(width)
                .wrapContentHeight()
        ) {
            // The height follows from the card width: on a 360dp-wide screen in view-all mode, the
            // box is about 158dp tall (360 / 2.28).
            Box(modifier = Modifier.aspectRatio(2.28f), contentAlignment = Alignment.TopStart) {
                val ctx: Context = LocalContext.current
                val imageUrl =
                    ImageRequest.Builder(ctx).data(ImageUtils.getImageUrl(
                        image,
                        500,
                        282
                    ) ).crossfade(true)
                        .build()
                // The loading and error slots both render DefaultCardWithName, so the title stands
                // in for the picture until it arrives or if it fails. Crop fills the box without
                // letterboxing.
                SubcomposeAsyncImage(
                    model = imageUrl,
                    loading = {
                        DefaultCardWithName(title)
                    },
                    error = { DefaultCardWithName(title) },
                    contentDescription = "stretched-landscape",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize()
                )
                // The badge appears only when hideTag is exactly "0", and then only for PAID or
                // FREE in any letter case. Any other value leaves the corner empty.
                if (!hideTag.isNullOrEmpty() && hideTag == "0") {
                    if (!contentAvailability.isNullOrEmpty()) {
                        if (contentAvailability.equals("PAID",ignoreCase = true) || contentAvailability.equals("FREE",ignoreCase = true))
                        // The outer check means the non-PAID branch is reached only for FREE.
                        Image(
                            painter = if (contentAvailability.equals("PAID",ignoreCase = true)) painterResource(R.drawable.ic_premium) else painterResource(R.drawable.ic_free),
                            contentDescription = "Content Availability",
                            modifier = Modifier
                                .padding(dimensionResource(R.dimen.three_dp))
                                .widthIn(
                                    dimensionResource(R.dimen.twenty_four_dp),
                                    dimensionResource(R.dimen.thirty_six_dp)
                                )
                                .height(dimensionResource(R.dimen.twenty_four_dp))
                                .align(Alignment.TopStart)
                        )
                    }
                }

                // This is drawn last inside the Box, so the overlay title sits on top of both the
                // image and the badge.
                if (displayText.equals("yes", ignoreCase = true) && displayTextLayout.equals("overlay", ignoreCase = true)) {
                    OverlayText(title,width, 2)
                }
            }
        }

        // This follows the Card in the Column, so the title sits below the card. Since
        // displayTextLayout holds one value, at most one of the two title styles shows.
        if (displayText.equals("yes", ignoreCase = true) && displayTextLayout.equals("outside", ignoreCase = true)) {
            OutsideText(title,width,isViewAll, 2)
        }

    }
}
