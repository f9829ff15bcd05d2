/*
 * Builds the cell-content lambdas for a see-all lazy grid. One lambda is for a list of Asset and
 * the other is for a list whose elements are cast to SubCategory. Each returned lambda takes a
 * cell index, fetches that element and reads thumbnailType.value to choose among eight card
 * composables, with any other string falling back to LandscapeCard. The card gets the element's
 * image for its shape, its name, hideTag, contentAvailability, and display text and layout taken
 * from categoryData.value.result, which both lambdas require to be non-null. Both thumbnailType
 * and categoryData are read as State inside the composable lambda, so a change to either
 * recomposes the visible cells with the new style.
 */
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
import com.lorrilix.mobileapp.Model.SubCategory

// Renders one grid cell, picking the card style from the selected thumbnail type.
internal fun SeeAllGridItemContent(
    items: List<Asset>,
    thumbnailType: MutableState<String>,
    categoryData: State<CategoryData?>,
    sharedViewModel: SharedViewModel,
    navController: NavController,
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->

    /*
     * The item lambda for the asset grid. The LazyGridItemScope receiver is the cell's scope and
     * the parameter is the cell index, so it can go wherever a LazyGridItemScope.(Int) -> Unit is
     * expected.
     */
        // The index must lie in 0 until items.size; outside that range items[index] throws
        // IndexOutOfBoundsException.
        val asset = items[index]
        Box(
            modifier = Modifier.wrapContentSize(),
            contentAlignment = Alignment.Center
        ) {
            // Matching is on exact strings, so a case or spelling difference such as "Circular"
            // lands in the else branch and draws a LandscapeCard. The circle and square styles use
            // imageSquare, stretched-landscape uses imageStretchedLandscape and portrait uses
            // imagePortrait. Both landscape styles and the fallback use imageLandscape. Every
            // branch reads categoryData.value!!.result!!, so the grid must not compose before
            // category data with a result is set, or a NullPointerException is thrown. Each branch
            // builds its own click object, SeeAllAssetClick1 through SeeAllAssetClick9, from the
            // asset, sharedViewModel and navController, and it is rebuilt every time the cell
            // composes.
            when (thumbnailType.value) {
                "circular" -> CircularCard(
                    image = asset.imageSquare,
                    title = asset.name,
                    displayText = categoryData.value!!.result!!.heDisplaytext,
                    displayTextLayout = categoryData.value!!.result!!.heDisplaytextLayout,
                    isViewAll = true,
                    hideTag = asset.hideTag,
                    contentAvailability = asset.contentAvailability,
                    itemClick = SeeAllAssetClick1(asset, sharedViewModel, navController)
                )

                "enlarged-circle" -> EnlargeCircularCard(
                    image = asset.imageSquare,
                    title = asset.name,
                    displayText = categoryData.value!!.result!!.heDisplaytext,
                    displayTextLayout = categoryData.value!!.result!!.heDisplaytextLayout,
                    isViewAll = true,
                    hideTag = asset.hideTag,
                    contentAvailability = asset.contentAvailability,
                    itemClick = SeeAllAssetClick2(asset, sharedViewModel, navController)
                )

                "square" -> SquareCard(
                    image = asset.imageSquare,
                    title = asset.name,
                    displayText = categoryData.value!!.result!!.heDisplaytext,
                    displayTextLayout = categoryData.value!!.result!!.heDisplaytextLayout,
                    isViewAll = true,
                    hideTag = asset.hideTag,
                    contentAvailability = asset.contentAvailability,
                    itemClick = SeeAllAssetClick3(asset, sharedViewModel, navController)
                )

                "enlarged-square" -> EnlargeSquareCard(
                    image = asset.imageSquare,
                    title = asset.name,
                    displayText = categoryData.value!!.result!!.heDisplaytext,
                    displayTextLayout = categoryData.value!!.result!!.heDisplaytextLayout,
                    isViewAll = true,
                    hideTag = asset.hideTag,
                    contentAvailability = asset.contentAvailability,
                    itemClick = SeeAllAssetClick4(asset, sharedViewModel, navController)
                )

                "stretched-landscape" -> StretchedLandscapeCard(
                    image = asset.imageStretchedLandscape,
                    title = asset.name,
                    displayText = categoryData.value!!.result!!.heDisplaytext,
                    displayTextLayout = categoryData.value!!.result!!.heDisplaytextLayout,
                    isViewAll = true,
                    hideTag = asset.hideTag,
                    contentAvailability = asset.contentAvailability,
                    itemClick = SeeAllAssetClick5(asset, sharedViewModel, navController)
                )

                "portrait" -> PortraitCard(
                    image = asset.imagePortrait,
                    title = asset.name,
                    displayText = categoryData.value!!.result!!.heDisplaytext,
                    displayTextLayout = categoryData.value!!.result!!.heDisplaytextLayout,
                    isViewAll = true,
                    hideTag = asset.hideTag,
                    contentAvailability = asset.contentAvailability,
                    itemClick = SeeAllAssetClick6(asset, sharedViewModel, navController)
                )

                "landscape" -> LandscapeCard(
                    image = asset.imageLandscape,
                    title = asset.name,
                    displayText = categoryData.value!!.result!!.heDisplaytext,
                    displayTextLayout = categoryData.value!!.result!!.heDisplaytextLayout,
                    isViewAll = true,
                    hideTag = asset.hideTag,
                    contentAvailability = asset.contentAvailability,
                    itemClick = SeeAllAssetClick7(asset, sharedViewModel, navController)
                )

                "enlarged-landscape" -> EnlargeLandscapeCard(
                    image = asset.imageLandscape,
                    title = asset.name,
                    displayText = categoryData.value!!.result!!.heDisplaytext,
                    displayTextLayout = categoryData.value!!.result!!.heDisplaytextLayout,
                    isViewAll = true,
                    hideTag = asset.hideTag,
                    contentAvailability = asset.contentAvailability,
                    itemClick = SeeAllAssetClick8(asset, sharedViewModel, navController)
                )

                else -> LandscapeCard(
                    image = asset.imageLandscape,
                    title = asset.name,
                    displayText = categoryData.value!!.result!!.heDisplaytext,
                    displayTextLayout = categoryData.value!!.result!!.heDisplaytextLayout,
                    isViewAll = true,
                    hideTag = asset.hideTag,
                    contentAvailability = asset.contentAvailability,
                    itemClick = SeeAllAssetClick9(asset, sharedViewModel, navController)
                )
            }
        }
}

/**
 * Returns the item lambda for a grid of subcategories in the same shape as SeeAllGridItemContent,
 * but over an untyped list. The element at index is cast with as SubCategory, so index must be in
 * 0 until items.size and every element the grid reaches must be a non-null SubCategory, or the
 * lookup or cast throws. Unlike the asset version, each click object also receives tabSlug and
 * categoryData. The parameter order also differs: here navController comes before sharedViewModel,
 * so positional callers must not copy the asset call.
 */
internal fun SeeAllSubCategoryContent(
    items: List<Any?>,
    thumbnailType: MutableState<String>,
    categoryData: State<CategoryData?>,
    navController: NavController,
    sharedViewModel: SharedViewModel,
    tabSlug: MutableState<String>
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
        val subCategory = items[index] as SubCategory
        Box(
            modifier = Modifier.wrapContentSize(),
            contentAlignment = Alignment.Center
        ) {
            // Unknown thumbnail types fall back to the landscape card
            when (thumbnailType.value) {
                "circular" -> {
                    // Arguments are positional: image, the subcategory's categoryName as title,
                    // display text, display-text layout, then true in the slot the asset grid
                    // names isViewAll, then hideTag, contentAvailability and the click object.
                    // Keep this order in step with the card's signature, because a swap between
                    // neighbouring parameters of the same type would still compile and silently
                    // mislabel the card.
                    CircularCard(
                        subCategory.imageSquare,
                        subCategory.categoryName,
                        categoryData.value!!.result!!.heDisplaytext,
                        categoryData.value!!.result!!.heDisplaytextLayout,
                        true,
                        subCategory.hideTag,
                        subCategory.contentAvailability,
                        SeeAllCategoryClick1(subCategory, navController, sharedViewModel, tabSlug, categoryData)
                    )
                }

                "enlarged-circle" -> {
                    // The enlarged circle uses the same imageSquare as the plain circular card.
                    // Only the card composable and the click object, SeeAllCategoryClick2, differ
                    // from that branch.
                    EnlargeCircularCard(
                        subCategory.imageSquare,
                        subCategory.categoryName,
                        categoryData.value!!.result!!.heDisplaytext,
                        categoryData.value!!.result!!.heDisplaytextLayout,
                        true,
                        subCategory.hideTag,
                        subCategory.contentAvailability,
                        SeeAllCategoryClick2(subCategory, navController, sharedViewModel, tabSlug, categoryData)
                    )
                }

                "square" -> {
                    // The square card also uses imageSquare. Its display text and layout come from
                    // the same categoryData result as every other branch, so a missing result
                    // throws here just as it does in the circular branches.
                    SquareCard(
                        subCategory.imageSquare,
                        subCategory.categoryName,
                        categoryData.value!!.result!!.heDisplaytext,
                        categoryData.value!!.result!!.heDisplaytextLayout,
                        true,
                        subCategory.hideTag,
                        subCategory.contentAvailability,
                        SeeAllCategoryClick3(subCategory, navController, sharedViewModel, tabSlug, categoryData)
                    )
                }

                "enlarged-square" -> {
                    // The enlarged square pairs the same square image with the enlarged card and
                    // its own click object, SeeAllCategoryClick4. Within this function,
                    // imageSquare therefore serves four of the nine branches.
                    EnlargeSquareCard(
                        subCategory.imageSquare,
                        subCategory.categoryName,
                        categoryData.value!!.result!!.heDisplaytext,
                        categoryData.value!!.result!!.heDisplaytextLayout,
                        true,
                        subCategory.hideTag,
                        subCategory.contentAvailability,
                        SeeAllCategoryClick4(subCategory, navController, sharedViewModel, tabSlug, categoryData)
                    )
                }

                "stretched-landscape" -> {
                    // Within this function, only this branch reads imageStretchedLandscape.
                    // Changing which image field the stretched card gets affects this style alone.
                    StretchedLandscapeCard(
                        subCategory.imageStretchedLandscape,
                        subCategory.categoryName,
                        categoryData.value!!.result!!.heDisplaytext,
                        categoryData.value!!.result!!.heDisplaytextLayout,
                        true,
                        subCategory.hideTag,
                        subCategory.contentAvailability,
                        SeeAllCategoryClick5(subCategory, navController, sharedViewModel, tabSlug, categoryData)
                    )
                }

                "portrait" -> {
                    // Only the portrait branch reads imagePortrait, so that field of a SubCategory
                    // matters only when thumbnailType.value is exactly "portrait".
                    PortraitCard(
                        subCategory.imagePortrait,
                        subCategory.categoryName,
                        categoryData.value!!.result!!.heDisplaytext,
                        categoryData.value!!.result!!.heDisplaytextLayout,
                        true,
                        subCategory.hideTag,
                        subCategory.contentAvailability,
                        SeeAllCategoryClick6(subCategory, navController, sharedViewModel, tabSlug, categoryData)
                    )
                }

                "landscape" -> {
                    // The explicit landscape branch reads imageLandscape, the same image as the
                    // fallback. The two branches differ only in the click object:
                    // SeeAllCategoryClick7 here and SeeAllCategoryClick9 below.
                    LandscapeCard(
                        subCategory.imageLandscape,
                        subCategory.categoryName,
                        categoryData.value!!.result!!.heDisplaytext,
                        categoryData.value!!.result!!.heDisplaytextLayout,
                        true,
                        subCategory.hideTag,
                        subCategory.contentAvailability,
                        SeeAllCategoryClick7(subCategory, navController, sharedViewModel, tabSlug, categoryData)
                    )
                }

                "enlarged-landscape" -> {
                    // The enlarged landscape also reads imageLandscape, so that one field feeds
                    // three branches here: landscape, enlarged-landscape and the fallback.
                    EnlargeLandscapeCard(
                        subCategory.imageLandscape,
                        subCategory.categoryName,
                        categoryData.value!!.result!!.heDisplaytext,
                        categoryData.value!!.result!!.heDisplaytextLayout,
                        true,
                        subCategory.hideTag,
                        subCategory.contentAvailability,
                        SeeAllCategoryClick8(subCategory, navController, sharedViewModel, tabSlug, categoryData)
                    )
                }

                else -> {
                    // This draws the same LandscapeCard as the "landscape" branch but with its own
                    // click object, SeeAllCategoryClick9. An unrecognised type string therefore
                    // still shows a card but routes taps through a different handler from the
                    // explicit landscape case.
                    LandscapeCard(
                        subCategory.imageLandscape,
                        subCategory.categoryName,
                        categoryData.value!!.result!!.heDisplaytext,
                        categoryData.value!!.result!!.heDisplaytextLayout,
                        true,
                        subCategory.hideTag,
                        subCategory.contentAvailability,
                        SeeAllCategoryClick9(subCategory, navController, sharedViewModel, tabSlug, categoryData)
                    )
                }
            }
        }
}
