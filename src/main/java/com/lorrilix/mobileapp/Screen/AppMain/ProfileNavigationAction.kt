/*
 * Opens the profile screen from home. It passes FromHomeScreen to both fromScreen and forscreen on
 * the shared view model, then navigates to the PROFILE route, so both values are already set when
 * navigation happens.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.navigation.NavController

import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

private class ProfileNavigationAction(
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController,
) : Function0<Unit> {
    override fun invoke() {
        sharedViewModel.fromScreen("FromHomeScreen")
        sharedViewModel.forscreen("FromHomeScreen")
        navController.navigate(NavScreens.PROFILE.route)
    }
}
