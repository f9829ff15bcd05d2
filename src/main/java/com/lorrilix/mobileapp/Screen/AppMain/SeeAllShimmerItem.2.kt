package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import com.lorrilix.mobileapp.ShimmerEffect.shimmerEffect
import kotlin.jvm.internal.Ref

// Placeholder grid cell shown while the "see all" content is loading.
internal class SeeAllShimmerItem(
    private val aspectRatio: Ref.FloatRef,
    private val clip: Ref.FloatRef
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        Box(
            modifier = Modifier.wrapContentSize(),
            contentAlignment = Alignment.Center
        ) {
            // Read during composition, so the cell always spans the current screen width in dp.
            val configuration = LocalConfiguration.current.screenWidthDp
            // Height follows width (false means width first): 360dp wide at ratio 1.5 gives 240dp.
            // The ratio must be above zero. Clipping before shimmerEffect keeps the shimmer inside
            // the rounded corners.
            Box(
                modifier = Modifier
                    .width(
                        Dp(configuration.toFloat())
                    ).aspectRatio(
                        aspectRatio.element,
                        false
                    ).clip(
                        RoundedCornerShape(
                            Dp(clip.element)
                        )
                    ).shimmerEffect()
            )
        }
    }
}
