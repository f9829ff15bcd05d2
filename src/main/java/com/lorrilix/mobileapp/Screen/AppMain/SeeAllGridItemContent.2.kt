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
import com.lorrilix.mobileapp.Model.Category.CategoryData
import com.lorrilix.mobileapp.Model.SubCategory
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

/**
 * Draws one cell of the see-all grid from a SubCategory. thumbnailType and categoryData are read
 * inside Content, so changing either one recomposes the cells with the new card shape or display
 * texts.
 */
internal class SeeAllGridItemContent(
    private val items: List<Any>,
    private val thumbnailType: MutableState<String>,
    private val categoryData: State<CategoryData?>,
    private val navController: NavController,
    private val sharedViewModel: SharedViewModel,
    private val tabSlug: MutableState<String?>
) {
    @Composable
    fun LazyGridItemScope.Content(index: Int) {
        // Every entry in items must be a SubCategory. Any other type throws ClassCastException
        // here, before anything is drawn.
        val subCategory = items[index] as SubCategory
        // Centering inside a wrap-content box keeps each card at its own size rather than
        // stretching it to the grid slot.
        Box(
            modifier = Modifier.wrapContentSize(),
            contentAlignment = Alignment.Center
        ) {
            // Unknown thumbnail types fall back to the landscape card
            when (thumbnailType.value) {
                "circular" -> {
                    // categoryData.value and its result must both be non-null before any cell
                    // composes. Every branch dereferences them with !! and throws
                    // NullPointerException otherwise. The circular and square shapes use
                    // imageSquare.
                    CircularCard(
                        subCategory.imageSquare,
                        subCategory.categoryName,
                        categoryData.value!!.result!!.heDisplaytext,
                        categoryData.value!!.result!!.heDisplaytextLayout,
                        true,
                        subCategory.hideTag,
                        subCategory.contentAvailability,
                        circularCardOnClick(subCategory, navController, sharedViewModel, tabSlug, categoryData)
                    )
                }

                "enlarged-circle" -> {
                    EnlargeCircularCard(
                        subCategory.imageSquare,
                        subCategory.categoryName,
                        categoryData.value!!.result!!.heDisplaytext,
                        categoryData.value!!.result!!.heDisplaytextLayout,
                        true,
                        subCategory.hideTag,
                        subCategory.contentAvailability,
                        enlargedCircleCardOnClick(subCategory, navController, sharedViewModel, tabSlug, categoryData)
                    )
                }

                "square" -> {
                    SquareCard(
                        subCategory.imageSquare,
                        subCategory.categoryName,
                        categoryData.value!!.result!!.heDisplaytext,
                        categoryData.value!!.result!!.heDisplaytextLayout,
                        true,
                        subCategory.hideTag,
                        subCategory.contentAvailability,
                        squareCardOnClick(subCategory, navController, sharedViewModel, tabSlug, categoryData)
                    )
                }

                "enlarged-square" -> {
                    EnlargeSquareCard(
                        subCategory.imageSquare,
                        subCategory.categoryName,
                        categoryData.value!!.result!!.heDisplaytext,
                        categoryData.value!!.result!!.heDisplaytextLayout,
                        true,
                        subCategory.hideTag,
                        subCategory.contentAvailability,
                        enlargedSquareCardOnClick(subCategory, navController, sharedViewModel, tabSlug, categoryData)
                    )
                }

                "stretched-landscape" -> {
                    // Only the stretched shape reads imageStretchedLandscape. Both landscape sizes
                    // and the fallback share imageLandscape, so each shape needs its matching
                    // image field filled.
                    StretchedLandscapeCard(
                        subCategory.imageStretchedLandscape,
                        subCategory.categoryName,
                        categoryData.value!!.result!!.heDisplaytext,
                        categoryData.value!!.result!!.heDisplaytextLayout,
                        true,
                        subCategory.hideTag,
                        subCategory.contentAvailability,
                        stretchedLandscapeCardOnClick(subCategory, navController, sharedViewModel, tabSlug, categoryData)
                    )
                }

                "portrait" -> {
                    // Portrait cards use imagePortrait, which is a separate field from the square
                    // and landscape images.
                    PortraitCard(
                        subCategory.imagePortrait,
                        subCategory.categoryName,
                        categoryData.value!!.result!!.heDisplaytext,
                        categoryData.value!!.result!!.heDisplaytextLayout,
                        true,
                        subCategory.hideTag,
                        subCategory.contentAvailability,
                        portraitCardOnClick(subCategory, navController, sharedViewModel, tabSlug, categoryData)
                    )
                }

                "landscape" -> {
                    LandscapeCard(
                        subCategory.imageLandscape,
                        subCategory.categoryName,
                        categoryData.value!!.result!!.heDisplaytext,
                        categoryData.value!!.result!!.heDisplaytextLayout,
                        true,
                        subCategory.hideTag,
                        subCategory.contentAvailability,
                        landscapeCardOnClick(subCategory, navController, sharedViewModel, tabSlug, categoryData)
                    )
                }

                "enlarged-landscape" -> {
                    EnlargeLandscapeCard(
                        subCategory.imageLandscape,
                        subCategory.categoryName,
                        categoryData.value!!.result!!.heDisplaytext,
                        categoryData.value!!.result!!.heDisplaytextLayout,
                        true,
                        subCategory.hideTag,
                        subCategory.contentAvailability,
                        enlargedLandscapeCardOnClick(subCategory, navController, sharedViewModel, tabSlug, categoryData)
                    )
                }

                else -> {
                    // This draws the same card as "landscape", but a tap runs
                    // defaultLandscapeCardOnClick instead of landscapeCardOnClick.
                    LandscapeCard(
                        subCategory.imageLandscape,
                        subCategory.categoryName,
                        categoryData.value!!.result!!.heDisplaytext,
                        categoryData.value!!.result!!.heDisplaytextLayout,
                        true,
                        subCategory.hideTag,
                        subCategory.contentAvailability,
                        defaultLandscapeCardOnClick(subCategory, navController, sharedViewModel, tabSlug, categoryData)
                    )
                }
            }
        }
    }
}
