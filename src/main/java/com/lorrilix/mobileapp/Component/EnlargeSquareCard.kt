/*
 * Draws a square, clickable image card whose width is either the full screen width or a fixed
 * dimension. It loads a 500x500 image through Coil and shows a name placeholder while loading or
 * on error. On top of the image it can draw a paid/free badge and an overlaid title, and below the
 * card it can draw the title outside. Which extras appear depends on string flags, most of them
 * compared case-insensitively.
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
fun EnlargeSquareCard(
    image: String?,
    title: String?,
    displayText: String?,
    displayTextLayout: String?,
    isViewAll: Boolean,
    hideTag: String?,
    contentAvailability: String?,
    itemClick: () -> Unit
) {
    // In view-all mode the card spans the current screen width in dp; otherwise it uses the
    // hundred_forty_dp dimension resource.
    val cardWidth =
        if (isViewAll) LocalConfiguration.current.screenWidthDp.dp else dimensionResource(R.dimen.hundred_forty_dp)
    Column() {
        Card(
            shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
            modifier = Modifier
                .width(cardWidth)
                .wrapContentHeight(),
            elevation = CardDefaults.cardElevation(
                defaultElevation = dimensionResource(R.dimen.four_dp)
            ),
            onClick = { itemClick() }
        ) {
            // aspectRatio(1f) makes the image area as tall as it is wide, so a 360dp-wide screen
            // in view-all mode gives a 360x360 area.
            Box(
                modifier = Modifier.aspectRatio(1f),
                contentAlignment = Alignment.TopStart
            ) {
                val context = LocalContext.current
                // The 500 by 500 size is requested whatever the card width, and crossfade fades
                // the image in once it arrives.
                val imageRequest = ImageRequest.Builder(context)
                    .data(ImageUtils.getImageUrl(image, 500, 500))
                    .crossfade(true)
                    .build()
                // Crop fills the square and trims non-square images, and
                // DefaultCardWithName(title) covers both the loading and the failed state.
                SubcomposeAsyncImage(
                    model = imageRequest,
                    contentDescription = "square",
                    modifier = Modifier.fillMaxSize(),
                    loading = { DefaultCardWithName(title) },
                    error = { DefaultCardWithName(title) },
                    contentScale = ContentScale.Crop,
                )

                // The badge is considered only when hideTag is exactly "0"; null, empty or any
                // other value suppresses it.
                if (!hideTag.isNullOrEmpty() && hideTag == "0") {
                    // Only PAID or FREE, in any letter case, gets a badge; any other availability
                    // value draws nothing.
                    if (!contentAvailability.isNullOrEmpty() && (contentAvailability.equals(
                            "PAID",
                            true
                        ) || contentAvailability.equals("FREE", true))
                    ) {
                        // Only PAID or FREE reach this point, so anything other than PAID picks
                        // the free icon.
                        val painter =
                            if (contentAvailability.equals("PAID", true))
                                painterResource(id = R.drawable.ic_premium)
                            else
                                painterResource(id = R.drawable.ic_free)
                        // The badge sits at the top-left corner, 24dp tall and between 24dp and
                        // 36dp wide.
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

                // A null displayText or layout compares as not equal, so no title is drawn; a
                // matching "overlay" layout draws the title inside the image box.
                if (displayText.equals("yes", true) && displayTextLayout.equals("overlay", true)) {
                    OverlayText(title, cardWidth, 2)
                }
            }
        }

        // Because the layout can match only one value, a title appears either overlaid or below
        // the card in the Column, never both.
        if (displayText.equals("yes", true) && displayTextLayout.equals("outside", true)) {
            OutsideText(title, cardWidth, isViewAll, 2)
        }
    }
}
