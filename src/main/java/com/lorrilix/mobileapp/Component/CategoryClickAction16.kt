/*
 * Wraps a subcategory tap as a no-argument function that hands the listing's tab slug, the chosen
 * subcategory and the thumbnail type to CommonActions.categoryClick.
 */
package com.lorrilix.mobileapp.Component

import androidx.navigation.NavController
import com.lorrilix.mobileapp.Model.ListingData.ListingResult
import com.lorrilix.mobileapp.Utils.CommonActions
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class CategoryClickAction16 (
    private val listItem: ListingResult,
    private val index: Int,
    private val navController: NavController,
    private val sharedViewModel: SharedViewModel
) : () -> Unit {
    override fun invoke() {
        // The subcategory is read only when clicked, so a null subCategories list or an
        // out-of-range index throws at that point.
        CommonActions.categoryClick(
            listItem.tabSlug,
            listItem.subCategories!![index],
            listItem.thumbnailType,
            navController,
            sharedViewModel
        )
    }

}
