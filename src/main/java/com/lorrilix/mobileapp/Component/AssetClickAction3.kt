/*
 * Wraps one asset tap as a no-argument function that a click handler can hold and call later.
 */
package com.lorrilix.mobileapp.Component

import androidx.navigation.NavController
import com.lorrilix.mobileapp.Model.ListingData.ListingResult
import com.lorrilix.mobileapp.Utils.CommonActions
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class AssetClickAction3(
    private val listItem: ListingResult,
    private val index: Int,
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        // The asset is looked up only when clicked, so a null assets list or an out-of-range index
        // throws here, not at construction.
        CommonActions.assetClick(listItem.assets!![index], sharedViewModel, navController)
    }

}
