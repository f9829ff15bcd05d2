/*
 * Draws a watchlist poster card that can be tapped to select it. In delete mode it shows a check
 * icon, and each tap reports the new state and the item's code to the caller. Selection lives in
 * remembered local state. It starts from shouldSelect or from whether code is already in
 * toBeDeleted, is recomputed whenever deleteAsset changes, and is forced on while isAllSelected is
 * true. The poster loads asynchronously with a titled placeholder, and string flags decide the
 * PAID/FREE badge and where the title text appears.
 */
package com.lorrilix.mobileapp.Component

import android.util.Log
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
fun WatchlistPortraitCardWithCheck(
    image: String?, title: String?, code: String?,
    contentAvailability: String?,
    displayText: String?, displayTextLayout: String?,
    deleteAsset: Boolean,
    isViewAll: Boolean,
    isAllSelected: Boolean,
    shouldSelect:Boolean,
    itemClick: (Pair<Boolean, String>) -> Unit,
    toBeDeleted: ArrayList<String>
) {

    Log.e("TAG", "WatchlistPortraitCardWithCheck: " + isAllSelected)
    // remember has no keys, so this starting value is computed only on the first composition.
    // Later changes to shouldSelect or toBeDeleted reach it only through the LaunchedEffect below.
    var isSelected by remember {
        mutableStateOf(deleteAsset && (shouldSelect || toBeDeleted.contains(code)))
    }

    // The same width is passed to OverlayText and OutsideText, so the title text matches the
    // card's width.
    val cardWidth = if (isViewAll) {
        LocalConfiguration.current.screenWidthDp.dp
    } else {
        dimensionResource(id = R.dimen.hundred_fifty_dp)
    }

    // Runs on the first composition and again each time deleteAsset changes. When deleteAsset
    // becomes false, the expression evaluates to false, so the selection is cleared when delete
    // mode ends.
    LaunchedEffect(key1 = deleteAsset) {
        // Recompute the selection state when deleteAsset changes
        isSelected = deleteAsset && (shouldSelect || toBeDeleted.contains(code))
    }

    // Writes state during composition. After isAllSelected sets isSelected to true, it stays true
    // when isAllSelected turns false, until a tap or the deleteAsset effect changes it.
    val selectIcon = if (isAllSelected) {
        isSelected = true
         R.drawable.ic_watchlist_checked
    } else{
         if (isSelected){ R.drawable.ic_watchlist_checked}else{
             R.drawable.ic_watchlist_uncheck
        }
    }


    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // The click first toggles the local state and then reports the new value. A null code is
        // reported as an empty string.
        Card(
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)),
            modifier = Modifier
                .width(cardWidth)
                .wrapContentHeight(),
            onClick = {
            isSelected = !isSelected
                itemClick(Pair(isSelected, code ?: ""))
        },
            elevation = CardDefaults.cardElevation(
                defaultElevation = dimensionResource(id = R.dimen.four_dp)
            )
        ) {
            // The width-to-height ratio is 0.66, so a 150dp-wide card is about 227dp tall.
            Box(contentAlignment = Alignment.TopStart,
                modifier = Modifier.aspectRatio(0.66f)) {
                val context = LocalContext.current
                // Both the loading slot and the error slot show DefaultCardWithName, so a title
                // placeholder fills the card until a poster appears and stays if loading fails.
                SubcomposeAsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(ImageUtils.getImageUrl(image, 300, 532)).crossfade(true)
                        .build(),
                    contentDescription = "portrait",
                    modifier = Modifier
                        .fillMaxSize(),
                    loading = {
                        DefaultCardWithName(title = title)
                    },
                    error = {
                        DefaultCardWithName(title = title)
                    },
                    contentScale = ContentScale.Crop,
                )

                // The check icon is drawn only in delete mode, in the top-end corner, so it does
                // not overlap the top-start availability badge.
                if (deleteAsset){
                    Image(
                        painter = painterResource(id = selectIcon),
                        contentDescription ="watchlist",
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(dimensionResource(id = R.dimen.eight_dp))
                            .align(Alignment.TopEnd),

                        )

                }

                // Because && binds tighter than ||, this reads as (non-empty and PAID) or FREE,
                // with case ignored. A null value fails both equals checks, so no badge is drawn.
                // For example, "free" shows ic_free.
                if (!contentAvailability.isNullOrEmpty() &&  contentAvailability.equals(
                        "PAID",
                        true
                    ) || contentAvailability.equals("FREE", true)
                ) {
                    val painter =
                        if (contentAvailability.equals("PAID", true)) R.drawable.ic_premium else R.drawable.ic_free

                    Image(
                        painter = painterResource(id = painter),
                        contentDescription = "Content Availability",
                        modifier = Modifier
                            .padding(dimensionResource(id = R.dimen.six_dp))
                            .widthIn(
                                dimensionResource(id = R.dimen.twenty_four_dp),
                                dimensionResource(id = R.dimen.thirty_six_dp)
                            )
                            .height(dimensionResource(id = R.dimen.twenty_four_dp))
                            .align(Alignment.TopStart) ,
                    )
                }

                // displayTextLayout holds a single value, so at most one of the overlay and
                // outside text branches runs. A null displayText fails the equals check and shows
                // no title text.
                if (displayText.equals("yes", true) && displayTextLayout.equals(
                        "overlay",
                        true
                    )
                ) {
                    OverlayText(title, cardWidth, 2)
                }
            }
        }
        // Placed after the Card inside the Column, so the title text sits below the card rather
        // than over the poster.
        if (displayText.equals("yes", true) && displayTextLayout.equals("outside", true)) {
            OutsideText(title, cardWidth, isViewAll, 2)
        }
    }
}
