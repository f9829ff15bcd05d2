/*
 * Fills a lazy grid for a "see all" screen, picking cells by category type and load state. For
 * "continue-watching" it draws a card for each asset of the first result, each with its own click
 * handler; for any other type it draws category assets, or subcategories when there are no assets.
 * Until the relevant data has a response code, five shimmer placeholders are shown instead. Every
 * cell's content type comes from SeeAllCategoryContentKey, which returns null, so all cells share
 * one content type.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Component.ContinueWatchingCard
import com.lorrilix.mobileapp.Model.Category.CategoryData
import com.lorrilix.mobileapp.Model.ListingData.ListingData
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.ViewModel.SeeAllViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

import androidx.compose.ui.unit.Dp

/**
 * State values are read through .value each time the grid builder is invoked, so a new call
 * reflects the latest category type, data and flags.
 */
internal class SeeAllGridContent(

    private val categoryTypeState: MutableState<String>,

    private val continueWatchingDataState: State<ListingData?>,

    private val sharedViewModel: SharedViewModel,

    private val navController: NavController,

    private val seeAllViewModel: SeeAllViewModel,

    private val statusState: State<ConnectionManager.Status>,

    private val updateContinueWatchingDataState: MutableState<Boolean>,

    private val isBackPressedState: MutableState<Boolean>,

    private val aspectRatio: Float,

    private val clip: Dp,

    private val categoryDataState: State<CategoryData?>,

    private val thumbnailTypeState: MutableState<String>,

    private val tabSlugState: MutableState<String>,
) : (LazyGridScope) -> Unit {
    override fun invoke(gridScope: LazyGridScope) {
        // The match ignores case, so "Continue-Watching" also takes this branch.
        if (categoryTypeState.value.equals("continue-watching", true)) {
            // A non-null response code marks the data as loaded; a null data object or a null code
            // both lead to the placeholders.
            if (continueWatchingDataState.value?.responseCode != null) {
                // A loaded response with a null or empty result list adds no cells and leaves the
                // back-pressed flag unchanged.
                if (continueWatchingDataState.value!!.result?.isNotEmpty() == true) {
                    // Only the first result's assets are shown; any further results are ignored.
                    if (continueWatchingDataState.value!!.result!![0].assets?.isNotEmpty() == true) {
                        val assets = continueWatchingDataState.value!!.result!![0].assets!!
                        gridScope.items(
                            count = assets.size,
                            contentType = SeeAllContentTypes(key = SeeAllCategoryContentKey, item = assets)
                        ) { id ->
                            val asset = assets[id]
                            // Each card sits centred in a box sized to its content.
                            Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.Center) {
                                // The click handler receives the asset together with the view
                                // models, navigation and state holders, so the click logic can
                                // update the continue-watching flag.
                                ContinueWatchingCard(
                                    asset.imageLandscape, asset.name,
                                    true, asset.type, asset.hideTag, asset.contentAvailability,
                                    itemClick = SeeAllItemClickHandler(
                                        asset,
                                        sharedViewModel, navController,
                                        seeAllViewModel, statusState, updateContinueWatchingDataState
                                    )
                                )
                            }
                        }
                    } else {
                        // A loaded first result with null or empty assets sets the back-pressed
                        // flag and adds no cells.
                        isBackPressedState.value = true
                    }
                }
            } else {
                // No response yet: five placeholder cells
                gridScope.items(
                    count = 5, itemContent = SeeAllShimmerItem(
                        aspectRatio, clip
                    )
                )
            }
        } else {
            // Same loaded test as above, applied to the category data.
            if (categoryDataState.value?.responseCode != null) {
                // Assets take precedence: subcategories are only used when assets are null or
                // empty.
                if (categoryDataState.value!!.result?.assets?.isNotEmpty() == true) {
                    val assets = categoryDataState.value!!.result!!.assets
                    gridScope.items(
                        count = assets!!.size,
                        contentType = SeeAllContentTypes(
                            key = SeeAllCategoryContentKey, item = assets
                        ),
                        itemContent = SeeAllGridItemContent(
                            assets,
                            thumbnailTypeState, categoryDataState,
                            sharedViewModel, navController
                        )
                    )
                } else {
                    // If both assets and subcategories are null or empty, the loaded category
                    // produces an empty grid.
                    if (categoryDataState.value!!.result?.subCategories?.isNotEmpty() == true) {
                        val subcategories = categoryDataState.value!!.result!!.subCategories
                        gridScope.items(
                            count = subcategories!!.size,
                            contentType = SeeAllContentTypes(
                                key = SeeAllCategoryContentKey, item = subcategories
                            ),
                            itemContent = SeeAllSubCategoryContent(
                                subcategories,
                                thumbnailTypeState,
                                categoryDataState,
                                navController, sharedViewModel, tabSlugState
                            )
                        )
                    }
                }
            } else {
                // Five shimmer cells stand in while the category data has no response code.
                gridScope.items(
                    count = 5,
                    itemContent = SeeAllShimmerItem(aspectRatio, clip)
                )
            }
        }
    }
}
