/*
 * Draws a shimmering placeholder that is as wide as the screen, shaped by an aspect ratio and
 * rounded corners, for use while see-all content loads. It comes in two forms. One is a composable
 * class that reads its ratio and corner radius from Ref.FloatRef holders. The other is a factory
 * that returns a LazyGridItemScope item lambda with the ratio and radius fixed when it is built.
 * The lambda ignores its index, so every cell looks the same.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref

import com.lorrilix.mobileapp.ShimmerEffect.shimmerEffect
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.ui.unit.Dp

/**
 * FloatRef values are read at each composition, but changing them does not trigger recomposition
 * because they are not snapshot state.
 */
class SeeAllShimmerItem (private val aspectRatio: Ref.FloatRef, private val clip: Ref.FloatRef) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.wrapContentSize(),
            contentAlignment =  Alignment.Center
        ) {
            // On a 360dp-wide screen with ratio 0.75, this asks for 360dp by 480dp, subject to the
            // parent's constraints, and clip.element is used as the corner radius in dp.
            Box(
                modifier = Modifier
                    .width(LocalConfiguration.current.screenWidthDp.dp)
                    .aspectRatio(aspectRatio.element)
                    .clip(RoundedCornerShape(clip.element.dp))
                    .shimmerEffect(),
            )
        }
    }
}

// Placeholder grid cell shown while the "see all" content is loading.
internal fun SeeAllShimmerItem(
    aspectRatio: Float,
    clip: Dp
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
        Box(
            modifier = Modifier.wrapContentSize(),
            contentAlignment = Alignment.Center
        ) {
            // screenWidthDp is an Int count of dp, which is why it is converted to Float before
            // wrapping it in Dp.
            val configuration = LocalConfiguration.current.screenWidthDp
            // Passing false for matchHeightConstraintsFirst makes the ratio try the width
            // constraints first, so height follows from width.
            Box(
                modifier = Modifier
                    .width(
                        Dp(configuration.toFloat())
                    ).aspectRatio(
                        aspectRatio,
                        false
                    ).clip(
                        RoundedCornerShape(
                            clip
                        )
                    ).shimmerEffect()
            )
        }
}
