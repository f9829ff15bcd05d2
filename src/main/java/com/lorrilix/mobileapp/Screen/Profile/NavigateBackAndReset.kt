/*
 * Leaves the add-profile screen and resets the name, avatar and switch values in SharedViewModel
 * to empty strings and false.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.navigation.NavController
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class NavigateBackAndReset(
    private val navController: NavController,
    private val sharedViewModel: SharedViewModel
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
        sharedViewModel.addProfileName("")
        sharedViewModel.avatarImage("")
        sharedViewModel.addProfileSwitchStatus(false)
    }
}
