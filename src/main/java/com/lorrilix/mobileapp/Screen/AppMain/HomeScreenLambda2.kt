package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import com.lorrilix.mobileapp.ShimmerEffect.shimmerEffect
import com.lorrilix.p8.R

// Shimmer placeholder for a single card of a loading row
internal val homeScreenLambda2: @Composable LazyItemScope.(Int) -> Unit = {
    Box(modifier = Modifier.padding(start = dimensionResource(R.dimen.eight_dp))
        .width(dimensionResource(R.dimen.hundred_sixty_dp))
        .height(dimensionResource(R.dimen.ninety_dp))
        .clip(RoundedCornerShape(dimensionResource(R.dimen.eight_dp)))
        .shimmerEffect())
  }
