/*
 * Holds reusable composable content for a tabs screen: a tab label and shimmer placeholders shown
 * while content loads. lambda_3 draws one placeholder section, a shimmering title bar above a
 * horizontal row, and fills that row with lambda_2 cards. Both placeholders take an item index and
 * ignore it, so they fit item builders such as LazyRow items.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.sp
import com.lorrilix.mobileapp.ShimmerEffect.shimmerEffect
import com.lorrilix.p8.R

/**
 * In each placeholder, clip comes before shimmerEffect, so the shimmer is drawn inside the rounded
 * shape rather than as a full rectangle.
 */
object ComposableSingletons_TabsScreenKt {

    /**
     * Content with a RowScope receiver, so it fits row-scoped slots; its text comes from
     * AppString.tab_name(), shown in head_color at 14sp.
     */
    internal val lambda_1: @Composable (RowScope.() -> Unit) = {
        Text(
            text = AppString.tab_name(), color = colorResource(R.color.head_color), fontSize = 14.sp)
    }

    // Shimmer placeholder for a single card in the loading row
    internal val lambda_2: @Composable (LazyItemScope.(Int) -> Unit) = { _ ->
        Box(modifier = Modifier
            .padding(start = dimensionResource(R.dimen.eight_dp))
            .width(dimensionResource(R.dimen.hundred_sixty_dp))
            .height(dimensionResource(R.dimen.ninety_dp))
            .clip(RoundedCornerShape(dimensionResource(R.dimen.eight_dp)))
            .shimmerEffect()
        )
    }

    // Shimmer placeholder for a section: title bar followed by a row of three cards
    internal val lambda_3: @Composable (LazyItemScope.(Int) -> Unit) = { _ ->
        Box(modifier = Modifier
            .padding(start = dimensionResource(R.dimen.sixteen_dp), top = dimensionResource(R.dimen.twenty_four_dp))
            .width(dimensionResource(R.dimen.hundred_twenty_dp))
            .height(dimensionResource(R.dimen.twenty_dp))
            .clip(RoundedCornerShape(dimensionResource(R.dimen.four_dp)))
            .shimmerEffect()
        )
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = dimensionResource(R.dimen.eight_dp), top = dimensionResource(R.dimen.sixteen_dp)),
        ) {
            // Three cards, always. Each gets index 0 to 2, which lambda_2 ignores, so the cards
            // look the same.
            items(count = 3, itemContent = lambda_2)

        }
    }
}
