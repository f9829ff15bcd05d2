/*
 * Wraps a "see all" tap as a no-argument function that first records the listing item in the
 * shared view model and then navigates to the see-all route.
 */
package com.lorrilix.mobileapp.Component

import androidx.navigation.NavController
import com.lorrilix.mobileapp.Model.ListingData.ListingResult
import com.lorrilix.mobileapp.NestedGraph.DestinationScreens
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class SeeAllNavigationAction(
    private val sharedViewModel: SharedViewModel,
    private val listItem: ListingResult,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        // This runs before navigate, so the shared view model already holds this item by the time
        // the see-all route is pushed.
        sharedViewModel.addCategory(listItem)
        navController.navigate(
            DestinationScreens.SeeAllScreen.route
        )
    }
}
