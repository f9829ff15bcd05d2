/*
 * Builds one tile from two data sources. For the thumbnail and the title it uses
 * frequentlyPlayedData first and falls back to searchVideoData only where that value is null. The
 * parent owns selection: it passes isSelecting and isVideoSelected in and gets gestures back
 * through the two callbacks. The tile keeps no state of its own, so a changed selection shows only
 * after the parent recomposes it with new flags.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lorrilix.mobileapp.Model.FrequentlyPlayed.FrequentlyPlayedData
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * One watchlist tile of WatchlistViewAllScreen: the thumbnail with the title under it and, when a
 * percentage is known, a watched-progress bar. A tap goes to onVideoClicked and a long press to
 * onLongPressed; while isSelecting, a check mark shows whether the tile is selected.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FrequentlyPlayedLayout(
    navController: NavController,
    frequentlyPlayedData: FrequentlyPlayedData,
    isVideoSelected: Boolean,
    isSelecting: Boolean,
    onLongPressed: () -> Unit,
    onVideoClicked: () -> Unit,
    idx: Int,
    searchVideoData: SearchVideoData,
    assetId: String?,
    percentage: String?
) {
    // The gesture handler sits on the whole column, so the image and the title both react. The
    // clip comes before combinedClickable, which keeps the press ripple inside the rounded
    // corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)))
            .combinedClickable(onClick = onVideoClicked, onLongClick = onLongPressed),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With aspectRatio 0.66, height is width divided by 0.66. For example, a tile 150 dp wide
        // gets a portrait box about 227 dp tall. TopStart is only the default, because the check
        // mark places itself at TopEnd.
        Box(modifier = Modifier.fillMaxWidth().aspectRatio(0.66f), contentAlignment = Alignment.TopStart) {
            // Crop fills the whole box and trims the edges of images whose shape differs from the
            // portrait box.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(frequentlyPlayedData.thumbnailURL ?: searchVideoData.thumbnailURL)
                    .crossfade(true)
                    .build(),
                contentDescription = frequentlyPlayedData.title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // The check mark is drawn only in selection mode. Outside it, isVideoSelected is
            // ignored even when true.
            if (isSelecting) {
                // It is declared after the image, so it draws on top of it, in the top-right
                // corner and inset by eight_dp.
                Image(
                    painter = painterResource(
                        id = if (isVideoSelected) R.drawable.ic_watchlist_checked else R.drawable.ic_watchlist_uncheck
                    ),
                    contentDescription = "watchlist",
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(dimensionResource(id = R.dimen.eight_dp))
                        .align(Alignment.TopEnd)
                )
            }
        }
        // The bar shows only for a parseable percentage, clamped to 0..100.
        percentage?.toFloatOrNull()?.let { watched ->
            LinearProgressIndicator(
                progress = { watched.coerceIn(0f, 100f) / 100f },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(id = R.dimen.two_dp)),
                color = colorResource(id = R.color.primary_color)
            )
        }
        // The title falls back to the search result's text. It is limited to two lines and ends
        // with an ellipsis when longer.
        Text(
            text = frequentlyPlayedData.title ?: searchVideoData.text,
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.four_dp)),
            color = colorResource(id = R.color.text_color),
            fontSize = 12.sp,
            fontFamily = customFontFamily,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
    }
}
