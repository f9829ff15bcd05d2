/*
 * Fades and vertically stretches a pager page according to its distance from the scroll position.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp
import kotlin.math.absoluteValue

internal class PageGraphicsLayer(
    private val pagerState: PagerState, private val page: Int
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        val offset = (pagerState.currentPage - page + pagerState.currentPageOffsetFraction).absoluteValue
        // Distance 0 gives alpha 1 and scaleY 1.06, distance 0.5 gives 0.75 and 1.03, and distance
        // 1 or more clamps to 0.5 and 1.
        val intensity = 1f - offset.coerceIn(0f, 1f)
        scope.alpha = lerp(
            start = 0.5f, stop = 1f, fraction = intensity
        )
        scope.scaleY = lerp(
            start = 1f, stop = 1.06f, fraction = intensity
        )
    }
}
