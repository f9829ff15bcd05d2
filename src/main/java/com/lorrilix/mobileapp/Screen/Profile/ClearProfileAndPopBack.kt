/*
 * Clears the shared profile name and sets the profile switch status to false. It then pops the
 * back stack down to the profile route, keeping that route's entry on the stack.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.navigation.NavController
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

internal class ClearProfileAndPopBack(
    private val sharedViewModel: SharedViewModel, private val navController: NavController,
    ) : Function0<Unit> {
    override fun invoke() {
        sharedViewModel.addProfileName("")
        if (sharedViewModel.forScreen == "FromHomeScreen") {
            sharedViewModel.fromScreen("FromHomeScreen")
        }
        sharedViewModel.addProfileSwitchStatus(false)
        navController.popBackStack(NavScreens.PROFILE.route, false)
    }
}
