/*
 * Draws a small filled circle by giving a Spacer a circular background. The Spacer has margins on
 * both sides and its color is chosen by a flag.
 */
package com.lorrilix.mobileapp.Component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource

import com.lorrilix.p8.R

@Composable
fun DotSeparator(isStaticColor: Boolean) {
    // Padding comes before size, so the total width is the dot plus both margins and the circle
    // itself keeps its full square size.
    val modifier = Modifier
        .padding(horizontal = dimensionResource(R.dimen.eight_dp))
        .size(dimensionResource(R.dimen.eight_dp))
    // True always gives white whatever the resources hold; false reads the shared text color
    // resource.
    val color = if (isStaticColor) Color.White else colorResource(R.color.text_color)

    Spacer(
        modifier = modifier.background(color, CircleShape)
    )
}
