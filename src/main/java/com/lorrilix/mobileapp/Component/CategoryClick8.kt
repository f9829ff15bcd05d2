/*
 * Function object that, on each call, routes the subcategory at a fixed index of the listing to
 * the category-click action, along with the navigation controller and view model.
 */
package com.lorrilix.mobileapp.Component

import androidx.navigation.NavController

import com.lorrilix.mobileapp.Model.ListingData.ListingResult
import com.lorrilix.mobileapp.Utils.CommonActions
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class CategoryClick8(
    private val listItem: ListingResult,
    private val index: Int,
    private val navController: NavController,
    private val sharedViewModel: SharedViewModel,
) : () -> Unit {
    override fun invoke() {
        // Fails with an exception if subCategories is null or shorter than index + 1 when the tap
        // happens.
        CommonActions.categoryClick(
            listItem.tabSlug,
            listItem.subCategories!![index],
            listItem.thumbnailType,
            navController,
            sharedViewModel
        )
    }
}
