/*
 * Draws one continue-watching tile: a rounded card holding a cover image, an optional PAID or FREE
 * badge, a close button, and either a progress bar or a live label, with the title and a
 * remaining-time line below it. Card taps and close taps both go to the single itemClick callback,
 * told apart by the Pair passed. The isViewAll flag switches between a full-screen-width card with
 * bottom spacing and a fixed-width card with none. The type string decides the live or non-live
 * layout in two separate places, which must stay in sync.
 */
package com.lorrilix.mobileapp.Component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.nexgtv.utils.ImageUtils
import com.example.sampleapp.ui.theme.customFontFamily
import com.lorrilix.p8.R

/**
 * itemClick gets Pair(true, false) when the card body is tapped and Pair(false, true) when the
 * close icon is tapped, so callers read first as open and second as remove. Null title, image,
 * type, hideTag or contentAvailability are all accepted.
 */
@Composable
fun ContinueWatchingCard(
    image: String?,
    title: String?,
    isViewAll: Boolean,
    type: String?,
    hideTag:String?,
    contentAvailability:String?,
    itemClick: (Pair<Boolean, Boolean>) -> Unit
) {
    // The eight_dp bottom padding is added only in view-all mode, where cards are stacked and need
    // spacing; otherwise it is zero_dp.
    Column(
        modifier = Modifier
            .padding(bottom = if (isViewAll) dimensionResource(R.dimen.eight_dp) else dimensionResource(
                            R.dimen.zero_dp
            )),
    ) {
        // In view-all mode the card spans the full screen width from LocalConfiguration; otherwise
        // it uses the hundred_sixty_dp dimension.
        val cardWidth = if (isViewAll) {
                LocalConfiguration.current.screenWidthDp.dp
        } else {
            dimensionResource(R.dimen.hundred_sixty_dp)
        }
        // The card's onClick covers the whole card, but the close icon has its own clickable,
        // which handles taps that land on it.
        Card(
            onClick = { itemClick(Pair(true, false))},
            modifier = Modifier
                .width(cardWidth)
                .wrapContentHeight(),
            shape = RoundedCornerShape(dimensionResource(R.dimen.eight_dp)),
            elevation = CardDefaults.cardElevation(defaultElevation = dimensionResource(R.dimen.four_dp))
        ) {
            // 16:9 Aspect Ratio Box
            Box(
                modifier = Modifier
                    .aspectRatio(1.77f)
                , contentAlignment = Alignment.TopStart
            ) {
                // Background Image (Cover)
                val context = LocalContext.current
                // The requested size of 500 by 282 gives a ratio of about 1.77, matching the box
                // below, so the Crop scale trims little.
                val imageRequest = ImageRequest.Builder(context)
                    .data(ImageUtils.getImageUrl(image, 500, 282))
                    .crossfade(true)
                    .build()
                // Loading and error both render DefaultCardWithName(title), so a null image or a
                // failed load shows the same title-based content as loading.
                SubcomposeAsyncImage(
                    model = imageRequest,
                    contentDescription = "landscape",
                    modifier = Modifier.fillMaxSize(),
                    loading = { DefaultCardWithName(title) },
                    error = { DefaultCardWithName(title) },
                    contentScale = ContentScale.Crop
                )
                // The badge is drawn only when hideTag is exactly "0"; null, empty or any other
                // value hides it.
                if (!hideTag.isNullOrEmpty() && hideTag == "0") {
                    // Because && binds before ||, this reads as (not empty and PAID) or FREE;
                    // either way the badge appears only for PAID or FREE, ignoring case. A null
                    // value gives false here, since Kotlin's nullable equals returns false against
                    // a non-null string.
                    if (!contentAvailability.isNullOrEmpty() && contentAvailability.equals("PAID", ignoreCase = true) || contentAvailability.equals("FREE", ignoreCase = true)){
                        // PAID picks the premium drawable; any other value reaching here is FREE
                        // and gets the free drawable.
                        Image(
                            painter = if (contentAvailability.equals("PAID", ignoreCase = true))
                                painterResource(id = R.drawable.ic_premium)
                            else painterResource(id = R.drawable.ic_free),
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
                // The order of modifiers matters. The outer six_dp padding comes first, then a
                // 24dp square with a twelve_dp-radius background, which is a circle because the
                // radius is half the side. The four_dp inner padding then shrinks the glyph area
                // to 16dp.
                Icon(
                    imageVector = Icons.Rounded.Close,
                    contentDescription = "Remove",
                    modifier = Modifier
                        .padding(dimensionResource(R.dimen.six_dp))
                        .width(dimensionResource(R.dimen.twenty_four_dp))
                        .height(dimensionResource(R.dimen.twenty_four_dp))
                        .align(Alignment.TopEnd)
                        .background(colorResource(R.color.semi_transparent_color), RoundedCornerShape(dimensionResource(R.dimen.twelve_dp)))
                        .padding(dimensionResource(R.dimen.four_dp))
                        .clip(RoundedCornerShape(dimensionResource(R.dimen.twelve_dp)))
                        .clickable {
                            // This sends the remove signal to the same callback the card uses,
                            // with the flags swapped.
                            itemClick(Pair(false, true))
                        },
                    tint = Color.White
                )
                // The match on "livetv" ignores case. A null type is not equal, so it takes the
                // non-live branch with the progress bar.
                if(!type.equals("livetv",true)) {
                    // The progress bar spans the card's bottom edge at three_dp tall, drawn over
                    // the image.
                    LinearProgressIndicator(
                        progress = { 0.5f },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(dimensionResource(R.dimen.three_dp))
                            .align(Alignment.BottomCenter),
                        color = colorResource(R.color.progress_bar_color)
                    )
                } else {
                    // The live label is one annotated string, a red dot followed by the localized
                    // live text in white, so both share a single Text and baseline.
                    val liveIcon = buildAnnotatedString {
                        withStyle(style = SpanStyle(color = Color.Red)) {
                            append("● ")
                        }
                        withStyle(style = SpanStyle(color = Color.White)) {
                            append(stringResource(R.string.live))
                        }
                    }
                    // This is anchored to the bottom-right corner with small end and bottom
                    // padding so it sits inside the card's rounded edge.
                    Text(
                        text = liveIcon,
                        modifier = Modifier
                            .padding(end = dimensionResource(R.dimen.four_dp), bottom = dimensionResource(R.dimen.four_dp))
                            .wrapContentSize()
                            .align(Alignment.BottomEnd),
                        color = Color.White,
                        fontSize = fontDimensionResource(R.dimen.twelve_sp),
                        fontWeight = FontWeight.Bold,
                        fontFamily = customFontFamily,
                        lineHeight = fontDimensionResource(R.dimen.twelve_sp),
                    )
                }
            }
        }
        // The title keeps the hundred_sixty_dp width even in view-all mode and is cut to two lines
        // with an ellipsis.
        Text(
            text = title.orEmpty(),
            modifier = Modifier.width(dimensionResource(R.dimen.hundred_sixty_dp)).wrapContentHeight().padding(top = dimensionResource(R.dimen.four_dp)),
            color = colorResource(R.color.text_color),
            fontSize = fontDimensionResource(R.dimen.twelve_sp),
            fontWeight = FontWeight.Normal,
            fontFamily = customFontFamily,
            textAlign = TextAlign.Start,
            lineHeight = fontDimensionResource(R.dimen.fourteen_sp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        // This repeats the live check from the card, so non-live items get the remaining-time line
        // and live items do not.
        if (!type.equals("livetv",true)) {
            Text(
                text = "1h 33m left",
                modifier = Modifier.width(dimensionResource(R.dimen.hundred_sixty_dp)).wrapContentHeight().padding(top = dimensionResource(R.dimen.two_dp)),
                color = Color.Gray,
                fontSize = fontDimensionResource(R.dimen.twelve_sp),
                fontWeight = FontWeight.Normal,
                fontFamily = customFontFamily,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
