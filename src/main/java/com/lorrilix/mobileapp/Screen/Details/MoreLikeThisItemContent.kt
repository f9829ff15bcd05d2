/*
 * Draws the grid cell at a given index of items as a LandscapeCard. Clicking the card reports
 * Pair(false, asset) through showMoreLikeThis.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import com.lorrilix.mobileapp.Component.LandscapeCard
import com.lorrilix.mobileapp.Model.Asset

import kotlin.Pair
import kotlin.Unit

class MoreLikeThisItemContent(
    private val items: List<Asset>,
    private val showMoreLikeThis: (Pair<Boolean, Asset>) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // index must lie within items, or the list lookup throws IndexOutOfBoundsException.
        val item = items[index]
        // displayText and displayTextLayout are fixed literals, so every cell gets the same
        // values.
        LandscapeCard(
            image = item.imageLandscape,
            title = item.name,
            displayText = "no",
            displayTextLayout = "",
            isViewAll = true,
            hideTag = item.hideTag,
            contentAvailability = item.contentAvailability,
            itemClick = {
                showMoreLikeThis(Pair(false, item))
            })

    }

}
