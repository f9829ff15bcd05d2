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

/**
 * The Ref.FloatRef values are read during composition. Changing element alone does not recompose;
 * the new value shows on the next recomposition.
 */
class SeeAllShimmerItem (private val aspectRatio: Ref.FloatRef, private val clip: Ref.FloatRef) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.wrapContentSize(),
            contentAlignment =  Alignment.Center
        ) {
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
