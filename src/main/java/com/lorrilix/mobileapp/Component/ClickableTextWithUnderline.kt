/*
 * Draws a bold label with a thin rounded bar beneath it, and the label and bar together act as one
 * tap target that calls onClick. A ConstraintLayout ties the bar's edges to the label's edges, so
 * the bar is exactly as wide as the text. A single flag picks the color for both: white when
 * isStaticColor is true, otherwise the text_color resource.
 */
package com.lorrilix.mobileapp.Component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

@Composable
fun ClickableTextWithUnderline(text: String, isStaticColor: Boolean, onClick: () -> Unit) {
    // Modifier order matters here: the horizontal padding sits outside clickable, so the padded
    // margin does not respond to taps.
    ConstraintLayout(modifier = Modifier
        .padding(horizontal = dimensionResource(R.dimen.eight_dp))
        .wrapContentSize()
        .clickable(onClick = onClick)) {
        val (
            textLinks,
            underline
        ) = createRefs()

        Text(
            text = text,
            modifier = Modifier.constrainAs(textLinks) {
                // Linking both start and end to the parent centres the label horizontally within
                // the layout.
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(parent.top)

            },
            style = TextStyle(
                color = if (isStaticColor) Color.White else colorResource(R.color.text_color),
                fontSize = fontDimensionResource(R.dimen.twelve_sp),
                fontWeight = FontWeight.Bold,
                fontFamily = customFontFamily,
                lineHeight = fontDimensionResource(R.dimen.fourteen_sp),
            )
        )
        // Underline bar spanning the width of the text, placed just below it
        Spacer(modifier = Modifier
            .constrainAs(underline) {
                // Without fillToConstraints the contentless Spacer would have no width of its own,
                // so it would not stretch across the label.
                start.linkTo(textLinks.start)
                end.linkTo(textLinks.end)
                // The padding comes before height and background, so the box is 4dp plus 2dp tall.
                // Only the lower 2dp is painted, which leaves a 4dp gap under the text.
                top.linkTo(textLinks.bottom)

                width = Dimension.fillToConstraints
            }
            .padding(top = dimensionResource(R.dimen.four_dp))
            .height(dimensionResource(R.dimen.two_dp))
            .background(
                if (isStaticColor) Color.White else colorResource(R.color.text_color),
                RoundedCornerShape(dimensionResource(R.dimen.one_point_five_dp))
            )
        )
    }
}
