package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Component.CircularCard
import com.lorrilix.mobileapp.Component.EnlargeCircularCard
import com.lorrilix.mobileapp.Component.EnlargeLandscapeCard
import com.lorrilix.mobileapp.Component.EnlargeSquareCard
import com.lorrilix.mobileapp.Component.LandscapeCard
import com.lorrilix.mobileapp.Component.PortraitCard
import com.lorrilix.mobileapp.Component.SquareCard
import com.lorrilix.mobileapp.Component.StretchedLandscapeCard
import com.lorrilix.mobileapp.Model.Asset
import com.lorrilix.mobileapp.Model.Category.CategoryData
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

// Renders one grid cell, picking the card style from the selected thumbnail type.
private class SeeAllGridItemContent(
    private val items: List<Asset>,
    private val thumbnailType: MutableState<String>,
    private val categoryData: State<CategoryData?>,
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController,
) : @Composable LazyGridItemScope.(Int) -> Unit {

    /**
     * Implements the item-lambda type as a class. The LazyGridItemScope receiver arrives as the
     * first parameter and the cell index as the second, so an instance can go wherever a
     * LazyGridItemScope.(Int) -> Unit is expected.
     */
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must lie in 0 until items.size; outside that range items[index] throws
        // IndexOutOfBoundsException.
        val asset = items[index]
        // wrapContentSize with Center lets each card keep its own measured size and sit centred
        // when the grid cell is larger than the card.
        Box(
            modifier = Modifier.wrapContentSize(),
            contentAlignment = Alignment.Center
        ) {
            // Reading thumbnailType.value and categoryData.value here recomposes the cell whenever
            // either changes. Matching is exact and case-sensitive, and any unlisted value falls
            // back to a landscape card with DefaultLandscapeCardClick. Circular and square styles
            // take imageSquare, stretched-landscape takes imageStretchedLandscape, portrait takes
            // imagePortrait, and both landscape styles take imageLandscape. Every branch
            // dereferences categoryData.value and its result with !!, so both must be non-null
            // before any cell composes, or a NullPointerException is thrown.
            when (thumbnailType.value) {
                "circular" -> CircularCard(
                    imageUrl = asset.imageSquare,
                    name = asset.name,
                    displayText = categoryData.value!!.result!!.heDisplaytext,
                    layoutText = categoryData.value!!.result!!.heDisplaytextLayout,
                    showHoverCard = true,
                    hideTag = asset.hideTag,
                    contentAvailability = asset.contentAvailability,
                    onClick = CircularCardClick(asset, sharedViewModel, navController)
                )

                "enlarged-circle" -> EnlargeCircularCard(
                    imageUrl = asset.imageSquare,
                    name = asset.name,
                    displayText = categoryData.value!!.result!!.heDisplaytext,
                    layoutText = categoryData.value!!.result!!.heDisplaytextLayout,
                    showHoverCard = true,
                    hideTag = asset.hideTag,
                    contentAvailability = asset.contentAvailability,
                    onClick = EnlargeCircularCardClick(asset, sharedViewModel, navController)
                )

                "square" -> SquareCard(
                    imageUrl = asset.imageSquare,
                    name = asset.name,
                    displayText = categoryData.value!!.result!!.heDisplaytext,
                    layoutText = categoryData.value!!.result!!.heDisplaytextLayout,
                    showHoverCard = true,
                    hideTag = asset.hideTag,
                    contentAvailability = asset.contentAvailability,
                    onClick = SquareCardClick(asset, sharedViewModel, navController)
                )

                "enlarged-square" -> EnlargeSquareCard(
                    imageUrl = asset.imageSquare,
                    name = asset.name,
                    displayText = categoryData.value!!.result!!.heDisplaytext,
                    layoutText = categoryData.value!!.result!!.heDisplaytextLayout,
                    showHoverCard = true,
                    hideTag = asset.hideTag,
                    contentAvailability = asset.contentAvailability,
                    onClick = EnlargeSquareCardClick(asset, sharedViewModel, navController)
                )

                "stretched-landscape" -> StretchedLandscapeCard(
                    imageUrl = asset.imageStretchedLandscape,
                    name = asset.name,
                    displayText = categoryData.value!!.result!!.heDisplaytext,
                    layoutText = categoryData.value!!.result!!.heDisplaytextLayout,
                    showHoverCard = true,
                    hideTag = asset.hideTag,
                    contentAvailability = asset.contentAvailability,
                    onClick = StretchedLandscapeCardClick(asset, sharedViewModel, navController)
                )

                "portrait" -> PortraitCard(
                    imageUrl = asset.imagePortrait,
                    name = asset.name,
                    displayText = categoryData.value!!.result!!.heDisplaytext,
                    layoutText = categoryData.value!!.result!!.heDisplaytextLayout,
                    showHoverCard = true,
                    hideTag = asset.hideTag,
                    contentAvailability = asset.contentAvailability,
                    onClick = PortraitCardClick(asset, sharedViewModel, navController)
                )

                "landscape" -> LandscapeCard(
                    imageUrl = asset.imageLandscape,
                    name = asset.name,
                    displayText = categoryData.value!!.result!!.heDisplaytext,
                    layoutText = categoryData.value!!.result!!.heDisplaytextLayout,
                    showHoverCard = true,
                    hideTag = asset.hideTag,
                    contentAvailability = asset.contentAvailability,
                    onClick = LandscapeCardClick(asset, sharedViewModel, navController)
                )

                "enlarged-landscape" -> EnlargeLandscapeCard(
                    imageUrl = asset.imageLandscape,
                    name = asset.name,
                    displayText = categoryData.value!!.result!!.heDisplaytext,
                    layoutText = categoryData.value!!.result!!.heDisplaytextLayout,
                    showHoverCard = true,
                    hideTag = asset.hideTag,
                    contentAvailability = asset.contentAvailability,
                    onClick = EnlargeLandscapeCardClick(asset, sharedViewModel, navController)
                )

                else -> LandscapeCard(
                    imageUrl = asset.imageLandscape,
                    name = asset.name,
                    displayText = categoryData.value!!.result!!.heDisplaytext,
                    layoutText = categoryData.value!!.result!!.heDisplaytextLayout,
                    showHoverCard = true,
                    hideTag = asset.hideTag,
                    contentAvailability = asset.contentAvailability,
                    onClick = DefaultLandscapeCardClick(asset, sharedViewModel, navController)
                )
            }
        }
    }
}
