/*
 * Handles the "see all" action for the continue-watching row. It registers the first listing of
 * the current data with SharedViewModel.addCategory and then navigates to the see-all route. The
 * category is added before navigation, so the target screen can find it.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.runtime.State
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Model.ListingData.ListingData
import com.lorrilix.mobileapp.NestedGraph.DestinationScreens
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class ContinueWatchingSeeAllClick : () -> Unit {
    private val sharedViewModel: SharedViewModel
    private val navController: NavController
    private val continueWatchingData: State<ListingData?>

    constructor(sharedViewModel: SharedViewModel, navController: NavController, continueWatchingData: State<ListingData?>) {
        this.sharedViewModel = sharedViewModel
        this.navController = navController
        this.continueWatchingData = continueWatchingData
    }

    override operator fun invoke() {
        // This throws if the data or its result is null, or if result is empty.
        sharedViewModel.addCategory(continueWatchingData.value!!.result!![0])
        navController.navigate(DestinationScreens.SeeAllScreen.route)
    }
}
