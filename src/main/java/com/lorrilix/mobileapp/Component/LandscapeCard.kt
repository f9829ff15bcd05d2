/*
 * Renders a clickable landscape thumbnail card whose image loads asynchronously, with an optional
 * availability badge and an optional title shown either inside the card or beneath it. The width
 * is chosen first and shared by the card and both text composables, so they line up.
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
 * Every text and flag parameter is nullable, and the string checks below compare ignoring case, so
 * a null flag turns its feature off.
 */
@Composable
fun LandscapeCard(

    image: String?,
    title: String?,
    displayText: String?,
    displayTextLayout: String?,
    isViewAll: Boolean,
    hideTag: String?,
    contentAvailability: String?,
    itemClick: () -> Unit,

) {
    // View-all mode stretches the card to the full screen width in dp; otherwise a fixed dimension
    // resource sets it. The same value is passed to OverlayText and OutsideText.
    val width = if (isViewAll) {
        LocalConfiguration.current.screenWidthDp.dp
    } else {
        dimensionResource(R.dimen.hundred_sixty_dp)
    }
    Column(
        Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Card(
            onClick = itemClick,
            modifier = Modifier
                .width(width)
                .wrapContentHeight(),
            shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
            elevation = CardDefaults.cardElevation(
                defaultElevation = dimensionResource(R.dimen.four_dp)
            )
        ) {

            // Height follows from width at 1.77 to 1, so a 360dp-wide view-all card is about 203dp
            // tall. The requested 500 by 282 image has nearly the same ratio, about 1.773, and
            // Crop trims any remainder.
            Box(
                Modifier.aspectRatio(1.77f)
            ) {

                val context = LocalContext.current
                // The loading and error states show the same fallback composable with the title,
                // so a missing or broken image still leaves a labelled card.
                SubcomposeAsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(ImageUtils.getImageUrl(image, 500, 282))
                        .crossfade(true).build(),
                    contentDescription = "landscape",
                    modifier = Modifier.fillMaxSize(),
                    loading = {
                        DefaultCardWithName(title)
                    },
                    error = {
                        DefaultCardWithName(title)
                    },
                    contentScale = ContentScale.Crop,
                )

                //Premium / free label Image
                if (!hideTag.isNullOrEmpty() && hideTag == "0") {
                    // Because && binds before ||, the badge appears when availability is PAID or
                    // FREE in any case, and a null or other value shows nothing. The outer check
                    // lets this run only when hideTag is exactly "0".
                    if (!contentAvailability.isNullOrEmpty()&&contentAvailability.equals("PAID",true)||contentAvailability.equals("FREE",true)) {
                        val icon=  if (contentAvailability.equals("PAID",true)) {
                            painterResource(id = R.drawable.ic_premium)
                        } else {
                            painterResource(id = R.drawable.ic_free)
                        }
                        Image(
                            painter = icon,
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
            //overlay:: Text over the thumbnail
            if (displayText.equals("yes",true) && displayTextLayout.equals("overlay",true)) {

                // Placed in the card's content after the image box and given the same width. It
                // runs only when both flags match, ignoring case.
                OverlayText(title, width, 2)
            }

        }
    }

        //outside the thumbnail on bottom
        if (displayText.equals("yes",true) &&
            displayTextLayout.equals("outside",true)
        ) {
            // Sits in the outer Column after the Card, so it appears under the card rather than
            // inside it. isViewAll is passed through as well.
            OutsideText(title,width, isViewAll, 2)
        }

}
}
