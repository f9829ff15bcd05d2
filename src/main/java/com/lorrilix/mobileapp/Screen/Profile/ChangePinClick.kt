/*
 * Click callback that navigates to the change-PIN destination through the given NavController each
 * time it is invoked.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.navigation.NavController

import com.lorrilix.mobileapp.NestedGraph.NavScreens

class ChangePinClick(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate(NavScreens.CHANGE_PIN_SCREEN.route)
    }
}
