/*
 * Draws one round indicator dot that is eight_dp across when selected and six_dp otherwise,
 * animating between the two sizes and switching between two resource colours.
 */
package com.lorrilix.mobileapp.Component

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import com.lorrilix.p8.R

@Composable
fun IndicatorDots(isSelected: Boolean) {
    val size = if (isSelected) dimensionResource(R.dimen.eight_dp) else dimensionResource(R.dimen.six_dp)
    // When isSelected changes, the size eases from its current value to the new target instead of
    // jumping; on first composition it starts at the target.
    val animatedSize by animateDpAsState(targetValue = size, label = "")
    // Padding comes before size, so the two_dp gaps lie outside the dot, and clip comes before
    // background, so only the circle is coloured.
    Box(
        modifier = Modifier
            .padding(start = dimensionResource(R.dimen.two_dp), end = dimensionResource(R.dimen.two_dp))
            .size(animatedSize) // Use the animated size
            .clip(CircleShape)
            .background(
                if (isSelected) {
                    colorResource(R.color.indicator_selected_color)
                } else {
                    colorResource(R.color.indicator_default_color)
                }
            )
    )
}
