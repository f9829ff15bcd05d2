/*
 * Returns the content for one row of the quality list, given the row's index. The whole row is
 * clickable and runs ChangeVideoQualityAction with that index, so a tap both reports the choice
 * and applies it through the track selector. The row whose index equals selectedVideoQuality shows
 * a check icon and white text, and every other row shows gray text and no icon.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

@Composable
fun VideoQualityItem(
    showVideoQuality: (Pair<Boolean,Int>) -> Unit,
    trackSelector : DefaultTrackSelector,
    videoQualityList : List<String>,
    selectedVideoQuality : Int
) : @Composable LazyItemScope.(Int) -> Unit {
    return {
        // The click comes before the padding in the chain, so the padded area is part of the touch
        // target.
        val modifier = Modifier
            .fillMaxWidth()
            .clickable(
                onClick = ChangeVideoQualityAction(
                    showVideoQuality,
                    it,
                    trackSelector,videoQualityList
                )
            )
            .padding(
                start = dimensionResource(R.dimen.twenty_four_dp),
                top = dimensionResource(R.dimen.twelve_dp),
                end = dimensionResource(R.dimen.twenty_four_dp),
                bottom = dimensionResource(R.dimen.twelve_dp)
            )
        // The index must lie within videoQualityList; VideoQualityList only passes indices from 0
        // up to the list size minus one.
        val qualityText = videoQualityList[it]
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // Example: with the list Auto, 720p and selectedVideoQuality 1, only the second row
            // draws the check and white text.
            if (selectedVideoQuality == it)
                Icon(
                    imageVector = Icons.Rounded.Check,
                    contentDescription = "Check", modifier = Modifier
                        .wrapContentHeight()
                        .align(
                            Alignment.CenterStart
                        ), tint = Color.White
                )
            // The icon and the text both align CenterStart in the Box, so the 40dp start padding
            // keeps the label clear of the check; unselected rows keep the same indent, so the
            // labels line up.
            Text(
                text = qualityText,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.forty_dp)
                    )
                    .wrapContentWidth()
                    .align(
                        Alignment.CenterStart
                    ),
                color = if (selectedVideoQuality == it) Color.White else Color.Gray,
                fontSize = fontDimensionResource(R.dimen.fourteen_sp),
                fontWeight = FontWeight.SemiBold,
                fontFamily = customFontFamily
            )
        }
    }
}
