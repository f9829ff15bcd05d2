package com.lorrilix.mobileapp.Component

import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Model.ListingData.ListingResult
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

import kotlin.jvm.internal.Ref

class CategoriesListingItems(
    private val listSize: Ref.IntRef,
    private val categoriesType: Ref.ObjectRef<String>,
    private val isAsset: Ref.BooleanRef,
    private val listItem: ListingResult,
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        with(lazyRow) {
            items(listSize.element) { index ->
                CategoriesListingItem(
                    categoriesType,
                    isAsset,
                    listItem,
                    sharedViewModel,
                    navController,
                    index
                )
            }
        }
    }
}
