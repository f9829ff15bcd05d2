/*
 * Draws one rounded, full-width shimmer box as a placeholder card. Because it extends
 * LazyItemScope, it can only be called from inside a lazy list item.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import com.lorrilix.mobileapp.ShimmerEffect.shimmerEffect
import com.lorrilix.p8.R

/**
 * Modifier order matters here. Both paddings come first, so fillMaxWidth fills only the width left
 * after the side insets. Clip comes before shimmerEffect, so the shimmer is drawn inside the
 * rounded corners and not past them.
 */
@Composable
fun LazyItemScope.ApplyCouponLambda4(index: Int) {
    // Shimmer placeholder card
    Box(
        Modifier
            .padding(top = dimensionResource(R.dimen.sixteen_dp))
            .padding(horizontal = dimensionResource(R.dimen.sixteen_dp))
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.hundred_twenty_dp))
            .clip(RoundedCornerShape(dimensionResource(R.dimen.eight_dp)))
            .shimmerEffect()
    )
}
