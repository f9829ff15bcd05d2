/*
 * Function object that, when invoked, forwards the listing's asset at a fixed index, the view
 * model and the navigation controller to the asset-click action.
 */
package com.lorrilix.mobileapp.Component

import androidx.navigation.NavController

import com.lorrilix.mobileapp.Model.ListingData.ListingResult
import com.lorrilix.mobileapp.Utils.CommonActions
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class AssetClick9(
    private val listItem: ListingResult,
    private val index: Int,
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        // Null assets or an out-of-range index fail on the click itself, since nothing is checked
        // when the object is created.
        CommonActions.assetClick(listItem.assets!![index], sharedViewModel, navController)
    }
}
