/*
 * Renders one plan entry as a card: a gradient panel with the pack description and value
 * description on the first row, the validity and an optional price on the second, a thin divider,
 * and a "View Details" text that calls the caller's callback when tapped. All displayed text comes
 * from the passed Result, and the currency label prefers pmvSymbol and falls back to currency. The
 * composable keeps no state of its own, so it redraws purely from planData on each recomposition.
 */
package com.lorrilix.mobileapp.Component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.lorrilix.mobileapp.Model.Plans.Result
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * Callers must pass a Result whose packDescription and pmvValDes are non-null, because the !! on
 * each throws during composition otherwise; onClick is triggered only from the "View Details"
 * text.
 */
@Composable
fun MyPlansCard(
    planData: Result, onClick: () -> Unit
) {
    // The offsets are in pixels, not dp, so the diagonal runs from (500,0) to (0,500); on a card
    // larger than that, the default clamp tiling extends the end color past the gradient line.
    val gradient = Brush.linearGradient(
        colors = listOf(
            colorResource(R.color.primary_color),
            colorResource(R.color.black)
        ),
        start = Offset(500f, 0f), // Start at the top-right
        end = Offset(0f, 500f)    // End at the bottom-left
    )
    // pmvSymbol is used unless it is null or empty, e.g. pmvSymbol "" with currency "USD" yields
    // "USD".
    val  currencySymbol = if (!planData.pmvSymbol.isNullOrEmpty()) {
        planData.pmvSymbol
    } else {
        planData.currency
    }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(R.dimen.sixteen_dp),
                vertical = dimensionResource(R.dimen.eight_dp)
            )
            .background(Color.Transparent)
    ) {
        // Modifiers apply in order: the gradient is painted first, then the rounded clip affects
        // what follows, and the final padding insets the content 16dp inside the painted area.
        Column(
            modifier = Modifier
                .background(brush = gradient)
                .clip(RoundedCornerShape(dimensionResource(R.dimen.twelve_dp)))
                .padding(dimensionResource(R.dimen.sixteen_dp))
        ) {
            // SpaceBetween pins the description to the left edge and the value description to the
            // right, and Top alignment keeps their first lines level if either wraps.
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(R.dimen.sixteen_dp)),
                verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.SpaceBetween)
            {
                Text(
                    text = planData.packDescription!!,
                    color = Color.White,
                    style = TextStyle(
                        fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
                        fontWeight = FontWeight.Bold,
                        fontFamily = customFontFamily,
                        lineHeight = fontDimensionResource(id = R.dimen.sixteen_sp),
                    ),
                )
                Text(
                    text = planData.pmvValDes!!,
                    color = Color.White,
                    style = TextStyle(
                        fontSize = fontDimensionResource(id = R.dimen.twelve_sp),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = customFontFamily,
                        lineHeight = fontDimensionResource(id = R.dimen.fourteen_sp),
                    ),
                )
            }
            // Vertical centering lines up the 12sp validity text with the larger 20sp price beside
            // it.
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(R.dimen.sixteen_dp)),
                verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
                    // packValidity is interpolated as-is, e.g. 30 renders "Validity: 30 days".
                    Text(
                        text = "Validity: ${planData.packValidity} days",
                        color = Color.White,
                        style = TextStyle(
                            fontSize = fontDimensionResource(id = R.dimen.twelve_sp),
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = customFontFamily,
                            lineHeight = fontDimensionResource(id = R.dimen.fourteen_sp),
                        ),
                    )

                // The price appears only when packPrice is non-null and non-empty; otherwise the
                // validity text sits alone at the left. For example, symbol "$" and price "9.99"
                // render "$ 9.99".
                if(!planData.packPrice.isNullOrEmpty()) {
                    Text(
                        text = "$currencySymbol ${planData.packPrice}",
                        color = Color.White,
                        style = TextStyle(
                            fontSize = fontDimensionResource(id = R.dimen.twenty_sp),
                            fontWeight = FontWeight.Bold,
                            fontFamily = customFontFamily,
                            lineHeight = fontDimensionResource(id = R.dimen.twenty_two_sp),
                        ),
                    )
                }

            }
            // Because the padding comes before height and background, the divider occupies 33dp of
            // layout (16 + 1 + 16) but paints only the middle 1dp line.
            Spacer(
                modifier = Modifier
                    .padding(
                        top = dimensionResource(R.dimen.sixteen_dp),
                        bottom = dimensionResource(R.dimen.sixteen_dp)
                    )
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colorResource(R.color.spacer_color))
            )
            // Only this text's own bounds respond to taps, not the whole card, since clickable is
            // attached here after the centering alignment.
            Text(
                text = "View Details",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clickable(onClick = onClick),
                color = Color.White,
                style = TextStyle(
                    fontSize = fontDimensionResource(id = R.dimen.twelve_sp),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = customFontFamily,
                    lineHeight = fontDimensionResource(id = R.dimen.fourteen_sp),
                ),
            )

        }
    }

}
