/*
 * Renders an optional title as centered, ellipsized text in a box whose width the caller sets and
 * whose height follows the text. A null title shows as an empty string, and maxLines caps the line
 * count. isViewAll only changes the bottom padding.
 */
package com.lorrilix.mobileapp.Component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource

import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * para box
 * fixed width
 * dynamic height
 * text lines
 */
@Composable
fun OutsideText(
    title:String?,
    width: Dp, // Width of the box
    isViewAll:Boolean,
    maxLines: Int
) {
    // The box wraps its height to the Text, so the Text's Center alignment acts only horizontally
    // and the TopStart default never applies.
    Box(
        modifier = Modifier
            .width(width) // Use the passed width
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        // Modifier.width asks for hundred_sixty_dp but yields to the box's width, so the smaller
        // one wins. A box 40dp wider than that dimension leaves the text centered with 20dp on
        // each side.
        Text(
            text = title.orEmpty(), modifier = Modifier
                .width(dimensionResource(id = R.dimen.hundred_sixty_dp))
                .wrapContentHeight()
                .align(Alignment.Center)
                .padding(
                    start = dimensionResource(id = R.dimen.eight_dp),
                    top = dimensionResource(id = R.dimen.four_dp),
                    end = dimensionResource(id = R.dimen.eight_dp),
                    bottom = if (isViewAll) {
                        // With isViewAll the text gets eight_dp of space below it. Otherwise the
                        // box ends at the text's last line.
                        dimensionResource(id = R.dimen.eight_dp)
                    } else {
                        dimensionResource(id = R.dimen.zero_dp)
                    }
                ),
            color = colorResource(id = R.color.text_color),
            fontSize = fontDimensionResource(id = R.dimen.twelve_sp),
            fontWeight = FontWeight.Normal,
            fontFamily = customFontFamily,
            textAlign = TextAlign.Center,
            lineHeight = fontDimensionResource(id = R.dimen.fourteen_sp),
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines
        )
    }
}
