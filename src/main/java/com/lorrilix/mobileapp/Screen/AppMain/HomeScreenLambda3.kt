package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import com.lorrilix.mobileapp.ShimmerEffect.shimmerEffect
import com.lorrilix.p8.R

// Shimmer placeholder for a section title followed by a row of three cards
internal val homeScreenLambda3: @Composable LazyItemScope.(Int) -> Unit = {
    Box(modifier = Modifier.padding(start = dimensionResource(R.dimen.sixteen_dp), top =
        dimensionResource(R.dimen.twenty_four_dp))
        .width(dimensionResource(R.dimen.hundred_twenty_dp))
        .height(dimensionResource(R.dimen.twenty_dp))
        .clip(RoundedCornerShape(dimensionResource(R.dimen.four_dp)))
        .shimmerEffect())
    LazyRow(modifier = Modifier.Companion.fillMaxWidth().padding(start =
        dimensionResource(R.dimen.eight_dp), top = dimensionResource(R.dimen.sixteen_dp)),
        content = { items(3, itemContent = homeScreenLambda2) })
  }
