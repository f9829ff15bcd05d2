/*
 * Renders a full-width coupon card whose background is a diagonal gradient. A padded column on top
 * of it stacks a bold "save ₹amount with this code" line, the coupon code, a thin divider and a
 * centred tap-to-apply hint. amount and couponCode are shown exactly as passed in, with no
 * formatting or checks. The card sets no click handler, so any tap action has to come from
 * whatever wraps it.
 */
package com.lorrilix.mobileapp.Component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

@Composable
fun CouponCard(amount: String, couponCode: String) {
    // Offsets are in pixels, not dp, so the primary colour starts at the top-right and reaches
    // black 500px down-left. With the default clamp tiling, parts of a wider card beyond those
    // points keep the end colours.
    val gradientColors = Brush.linearGradient(
        colors = listOf(colorResource(R.color.primary_color), colorResource(R.color.black)),
        start = Offset(500f, 0f),
        end = Offset(0f, 500f)
    )
    val strokeWidth = 2f
    val dashWidth = 10f
    val dashGap = 10f
    val stroke = Stroke(
        width = strokeWidth,
        cap = StrokeCap.Butt,
        join = StrokeJoin.Miter,
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashWidth, dashGap), 0f)
    )
    Card(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight(), ) {
        // The Box has no size modifier, so it wraps the Column, and the gradient covers only the
        // area the content takes inside the Card.
        Box(
            Modifier
                .background(brush = gradientColors,),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(dimensionResource(R.dimen.sixteen_dp))
            ) {
                // The line is built by concatenation, so for amount "100" it reads save text, "
                // ₹100 ", then the with-this-code text. The word order is fixed here, so
                // translated resources cannot reorder it.
                Text(
                    text = stringResource(R.string.save) + " ₹" + amount + " " + stringResource(R.string.with_this_code),
                    modifier = Modifier.padding(bottom = dimensionResource(R.dimen.sixteen_dp)),
                    color = colorResource(R.color.white),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = customFontFamily
                )
                Text(
                    text = couponCode,
                    color = colorResource(R.color.white),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = customFontFamily
                )
                // The Spacer acts as a divider. Because padding comes before background in the
                // chain, the 16dp above and below stays transparent over the gradient and only the
                // 1dp line takes spacer_color.
                Spacer(
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(R.dimen.sixteen_dp),
                            bottom = dimensionResource(R.dimen.sixteen_dp)
                        )
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(color = colorResource(R.color.spacer_color))
                )
                // This align overrides the Column's Start alignment for this child only, so just
                // the hint is centred.
                Text(
                    text = stringResource(R.string.tap_to_apply),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally),
                    color = colorResource(R.color.white),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = customFontFamily
                )
            }
        }
    }
}
