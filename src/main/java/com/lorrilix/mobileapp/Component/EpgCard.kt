/*
 * Draws one programme guide tile as a column with a time label on top, a clickable square card
 * showing an image loaded by Coil, and a title label below. The three parts share one fixed width,
 * so tiles placed side by side line up. While the image loads, or if it fails, the card shows
 * DefaultCardWithName with the same title.
 */
package com.lorrilix.mobileapp.Component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest

import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * Both time and title are required in practice: they are forced with !!, so passing null for
 * either throws a NullPointerException when the tile is composed.
 */
@Composable
fun EpgCard(
    time: String?,
    image: String?,
    title: String?,
    itemClick: () -> Unit
) {
    // The width is read once and reused by the time text, the card and the title text, which keeps
    // all three edges aligned.
    val hundredFortyDp = dimensionResource(R.dimen.hundred_forty_dp)
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Time Column
        Text(
            text = time!!,
            modifier = Modifier
                .width(hundredFortyDp)
                .wrapContentHeight(),
            color = colorResource(R.color.synopsis_text_color),
            fontSize = 14.sp,
            fontFamily = customFontFamily,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // Only the card takes clicks, so tapping the time or the title labels does not call
        // itemClick.
        Card(
            onClick = itemClick,
            modifier = Modifier
                .width(hundredFortyDp)
                .wrapContentHeight()
                .padding(top = dimensionResource(R.dimen.eight_dp)),
            shape = RoundedCornerShape(
                dimensionResource(R.dimen.eight_dp)
            )
        ) {
            // aspectRatio(1f) makes the box's height equal to the card's width, giving a square
            // image area.
            Box(
                modifier = Modifier.aspectRatio(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // crossfade(true) fades the image in once it arrives instead of swapping it in
                // abruptly.
                val request = ImageRequest.Builder(LocalContext.current)
                    .data(image)
                    .crossfade(true)
                    .build()
                // ContentScale.FillBounds stretches the image to fill the square, so images that
                // are not square are distorted rather than cropped.
                SubcomposeAsyncImage(
                    model = request,
                    contentDescription = "square",
                    modifier = Modifier.fillMaxSize(),
                    loading = { DefaultCardWithName(title) },
                    error = { DefaultCardWithName(title) },
                    contentScale = ContentScale.FillBounds
                )
            }
        }
        // The title sits 4 dp below the card in a smaller 12 sp font than the time and is cut to
        // one ellipsized line.
        Text(
            text = title!!,
            modifier = Modifier
                .width(hundredFortyDp)
                .wrapContentHeight()
                .padding(top = dimensionResource(R.dimen.four_dp)),
            color = colorResource(R.color.synopsis_text_color),
            fontSize = 12.sp,
            fontFamily = customFontFamily,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
