/*
 * Renders a clickable content tile: a square card holding a remotely loaded image, an optional
 * top-left availability badge, and an optional one-line title under the card. The card width is
 * worked out once and shared by the card and the title, so the two always line up. Tapping the
 * card runs the caller's itemClick. The badge depends on two strings, hideTag and
 * contentAvailability. The caption is controlled by isShowText.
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * Parameters are nullable strings. Only title must be non-null, and only when isShowText is true,
 * because the caption dereferences it with !!.
 */
@Composable
fun DetailCard(
    image: String?, hideTag: String?,
    contentAvailability: String?,
    title: String?,
    isViewAll: Boolean,
    isShowText: Boolean,
    isShowSmallImage: Boolean,
    itemClick: () -> Unit
) {
    // isViewAll makes the card span the full screen width in dp. Otherwise isShowSmallImage picks
    // the hundred_twenty_dp or hundred_forty_dp dimension resource. isViewAll wins whenever both
    // flags are set.
    val cardWidth = if (isViewAll) {
        LocalConfiguration.current.screenWidthDp.dp
    } else {
        if (isShowSmallImage)
            dimensionResource(R.dimen.hundred_twenty_dp)
        else
            dimensionResource(R.dimen.hundred_forty_dp)
    }
    Column {
        Card(
            onClick = itemClick,
            modifier = Modifier
                .width(cardWidth)
                .wrapContentHeight(),
            shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp))
        ) {
            // aspectRatio(1f) makes the image area square, so its height equals cardWidth. Because
            // this is a Box, the badge below is drawn on top of the image rather than beside it.
            Box(
                modifier = Modifier.aspectRatio(1f)
            ) {
                val context = LocalContext.current
                val imageRequest = ImageRequest.Builder(context)
                    .data(image)
                    .crossfade(true)
                    .build()

                // Both the loading and error slots show DefaultCardWithName(title). The tile
                // therefore shows the same placeholder while the image is pending and when it
                // fails. Crop fills the square and trims any overflow.
                SubcomposeAsyncImage(
                    model = imageRequest,
                    contentDescription = "square",
                    modifier = Modifier.fillMaxSize(),
                    loading = {
                        DefaultCardWithName(title)
                    },
                    error = {
                        // Show Name of the Content if no Image is given
                        DefaultCardWithName(title)
                    },
                    contentScale = ContentScale.Crop
                )

                // The badge is considered only when hideTag is exactly "0". For example, hideTag
                // "1", null or "" shows no badge, whatever the availability value is.
                when (!hideTag.isNullOrEmpty() && hideTag == "0") {
                    true -> {
                        // The comparisons ignore case, and Kotlin's nullable equals returns false
                        // for null. So "paid" or "Free" pass this check, while null, "" or "TRIAL"
                        // draw nothing.
                        when ((!contentAvailability.isNullOrEmpty() && contentAvailability.equals(
                                        "PAID",
                                        true
                                    )) || contentAvailability.equals("FREE", true)
                        ) {
                            true -> {
                                // After the check above, PAID selects ic_premium and every other
                                // passing value (FREE) selects ic_free. The icon sits at the
                                // top-start corner, 24dp resource tall, with a width between the
                                // twenty_four_dp and thirty_six_dp resources.
                                Image(
                                    painter = if (contentAvailability.equals("PAID", true)) painterResource(
                                        id = R.drawable.ic_premium
                                    ) else painterResource(
                                        id = R.drawable.ic_free
                                    ),
                                    contentDescription = "Content Availability",
                                    modifier = Modifier
                                        .padding(dimensionResource(id = R.dimen.three_dp))
                                        .widthIn(
                                            dimensionResource(R.dimen.twenty_four_dp),
                                            dimensionResource(R.dimen.thirty_six_dp)
                                        )
                                        .height(dimensionResource(id = R.dimen.twenty_four_dp))
                                        .align(Alignment.TopStart)
                                )
                            }

                            else -> {

                            }
                        }
                    }

                    false -> {

                    }
                }
            }
        }
        when (isShowText) {
            true -> {
                // The caption uses the card's width and is limited to one line with an ellipsis.
                // Long titles are cut at the card's edge instead of widening the column.
                Text(
                    text = title!!,
                    modifier = Modifier
                        .width(cardWidth)
                        .wrapContentHeight()
                        .padding(top = dimensionResource(R.dimen.four_dp)),
                    color = colorResource(id = R.color.synopsis_text_color),
                    fontSize = 12.sp,
                    fontFamily = customFontFamily,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            false -> {

            }
        }

    }

}
