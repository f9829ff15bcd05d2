/*
 * Paints a moving shimmer over any element as a placeholder. It draws a diagonal three-colour
 * gradient whose start point sweeps sideways across the element in an endless loop. The element's
 * laid-out size is saved in state after each layout pass and sets both the sweep range and the
 * gradient's length. Until the first layout reports a size, the width is zero and the shimmer does
 * not move.
 */
package com.lorrilix.mobileapp.ShimmerEffect

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.IntSize
import com.lorrilix.p8.R

/**
 * composed gives each element that uses this modifier its own remembered size and transition.
 */
fun Modifier.shimmerEffect(): Modifier = composed {
    var size by remember {
        mutableStateOf(IntSize.Zero)
    }
    val transition = rememberInfiniteTransition()
    // Runs from -2×width to 2×width in 2000 ms, then restarts. For example, width 300 sweeps from
    // -600 to 600, so the band starts and ends fully outside the element. The end point is width
    // to the right and height below, which makes the band diagonal.
    val startOffsetX by transition.animateFloat(
        initialValue = -2 * size.width.toFloat(),
        targetValue = 2 * size.width.toFloat(),
        animationSpec = infiniteRepeatable(
            animation = tween(2000)
        ), label = "Shimmer effect"
    )

    background(
        brush = Brush.linearGradient(
            listOf(
                colorResource(R.color.shimmer_base_color),
                colorResource(R.color.shimmer_animate_color),
                colorResource(R.color.shimmer_base_color),
            ),
            start = Offset(startOffsetX, 0f),
            end = Offset(startOffsetX + size.width.toFloat(), y = size.height.toFloat()),
        )
    ).onGloballyPositioned {
        // Changing size triggers recomposition, which passes the new width into the animation
        // bounds and gradient end.
        size = it.size
    }
}
