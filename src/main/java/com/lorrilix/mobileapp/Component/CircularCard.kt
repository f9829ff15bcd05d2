/*
 * Draws a clickable circular image card with an optional title and a paid/free badge. A square
 * card whose corner radius is half its width shows the image as a circle. While the image loads,
 * or if it fails, a placeholder built from the title is shown. The title can be drawn over the
 * image or below the card, and the badge sits on the card's top-left corner.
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
fun CircularCard(
    image: String?,
    title: String?,
    displayText: String?,
    displayTextLayout: String?,
    isViewAll: Boolean,
    hideTag: String?,
    contentAvailability: String?,
    itemClick: ()-> Unit) {

    // The card is eighty_dp wide unless isViewAll is set, in which case it takes the full screen
    // width in dp. This width sets both the size and the corner radius below.
    val cardDimension = if(!isViewAll) {
        dimensionResource(id = R.dimen.eighty_dp)
    } else {
        LocalConfiguration.current.screenWidthDp.dp
    }

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Box(contentAlignment = Alignment.TopStart) {
            // Corners use half the width, so an 80 dp card gets a 40 dp radius. Together with the
            // square box inside, this makes the card a circle.
            Card(
                onClick = { itemClick() },
                modifier = Modifier
                    .width(cardDimension)
                    .wrapContentHeight(),
                shape = RoundedCornerShape(cardDimension / 2),
                elevation =
                CardDefaults.cardElevation(
                    defaultElevation = dimensionResource(id = R.dimen.four_dp),
                )) {
                // aspectRatio(1f) makes the height equal to the card width, so wrapContentHeight
                // on the Card gives it a square size.
                Box (
                    modifier = Modifier.aspectRatio(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The URL is built with 400 by 400 as size arguments. Crop fills the square
                    // without distortion. Loading and error both show the same title placeholder,
                    // so a missing or null image still shows a named card.
                    SubcomposeAsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(ImageUtils.getImageUrl(image, 400, 400))
                            .crossfade(true)
                            .build(),
                        contentDescription = "circular",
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

                    // The two-argument equals ignores case and returns false when the value is
                    // null. The title is overlaid only for "yes" with the "overlay" layout.
                    if(displayText.equals("yes", true) && displayTextLayout.equals("overlay", true)) {
                        OverlayText(title, cardDimension, 1)
                    }
                }
            }

            // Premium/free badge in the top-left corner, only when tags are not hidden
            if(!hideTag.isNullOrEmpty()) {
                // Only the exact string "0" shows the badge. Any other non-empty value hides it.
                if (hideTag == "0") {
                    // Only PAID or FREE, in any case, gets a badge. A null or other availability
                    // value shows none.
                    if ((!contentAvailability.isNullOrEmpty() && contentAvailability.equals("PAID", true)) || contentAvailability.equals("FREE",true)) {
                        val contentIcon = if(contentAvailability.equals("PAID",true)) {
                            painterResource(id = R.drawable.ic_premium)
                        }else{
                            painterResource(id = R.drawable.ic_free)
                        }

                        // The badge is a sibling of the Card in the outer Box, so it is drawn over
                        // the card's top-left corner. It is 24 dp high and 24 to 36 dp wide.
                        Image(painter = contentIcon, contentDescription = "Content Availability", modifier = Modifier
                            .padding(dimensionResource(id = R.dimen.three_dp))
                            .widthIn(min = dimensionResource(id = R.dimen.twenty_four_dp), max = dimensionResource(id = R.dimen.thirty_six_dp))
                            .height(dimensionResource(id = R.dimen.twenty_four_dp))
                            .align(Alignment.TopStart))
                    }
                }
            }
        }

        // The outside layout puts the title beneath the card in the Column.
        if(displayText.equals("yes", true) && displayTextLayout.equals("outside", true)) {
            OutsideText(title, cardDimension, isViewAll, 1)
        }
    }
}
