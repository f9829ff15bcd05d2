/*
 * Draws a caption over the bottom of a fixed-width, full-height area: white, centred text on a
 * gradient that fades from transparent at its top to black at its bottom, cut to a given number of
 * lines.
 */
package com.lorrilix.mobileapp.Component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp

import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

@Composable
fun OverlayText(title: String?, width: Dp, maxLines: Int) {
    // The box takes the given width and the parent's full height; the Text's own
    // align(BottomCenter) overrides the box's TopStart alignment, so the caption sits on the
    // bottom edge.
    Box(
        modifier = Modifier
            .width(width)
            .fillMaxHeight(),
        contentAlignment = Alignment.TopStart,
    ) {
        // A null title shows as empty text, but the padded gradient strip is still drawn. The
        // background comes before the padding, so the gradient also covers the padded area. The
        // strip is as tall as the wrapped text, up to maxLines lines, with any extra text ending
        // in an ellipsis.
        Text(
            text = title.orEmpty(),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomCenter)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(Color.Transparent, Color.Black),
                    ),
                )
                .padding(
                    all = dimensionResource(id = R.dimen.eight_dp),
                ),
            color = Color.White,
            fontSize = fontDimensionResource(R.dimen.twelve_sp),
            fontWeight = FontWeight.Normal,
            fontFamily = customFontFamily,
            textAlign = TextAlign.Center,
            lineHeight = fontDimensionResource(R.dimen.fourteen_sp),
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
        )
    }
}
