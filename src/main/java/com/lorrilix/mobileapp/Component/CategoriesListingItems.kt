/*
 * Fills a lazy row or column. Given a LazyListScope, it adds listSize items, and each item builds
 * a fresh CategoriesListingItem from the same listing, type, flag, view model and controller, then
 * renders it with Content for its own index.
 */
package com.lorrilix.mobileapp.Component

import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Model.ListingData.ListingResult
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class CategoriesListingItems(
    private val listSize: Int,
    private val categoriesType: String?,
    private val isAsset: Boolean,
    private val listItem: ListingResult,
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        with(lazyRow) {
            // The item count comes from listSize alone, not from the listing's collections; a
            // listSize of zero adds no items.
            items(listSize) { index ->
                with(CategoriesListingItem(
                    categoriesType,
                    isAsset,
                    listItem,
                    sharedViewModel,
                    navController
                )) { Content(index) }
            }
        }
    }
}
