/*
 * Fills a lazy grid with four rounded square shimmer boxes as placeholders. Each box fills its
 * cell's width, and aspectRatio(1f) makes its height the same. The corner radius comes from the
 * eight_dp dimension resource.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import com.lorrilix.mobileapp.ShimmerEffect.shimmerEffect
import com.lorrilix.p8.R

internal object FourItemsGridContent : Function1<LazyGridScope, Unit> {
    /**
     * The count is the fixed literal four, no matter how many profiles later arrive. Being an
     * object, it holds no state and can be passed wherever a LazyGridScope builder is expected.
     */
    override fun invoke(lazyGridScope: LazyGridScope) = lazyGridScope.items(
        count = 4,
        // A square shimmer in place of each profile tile while the profiles are not loaded.
        itemContent = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(dimensionResource(id = R.dimen.eight_dp)))
                    .shimmerEffect()
            )
        }
    )
}
