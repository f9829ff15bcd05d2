/*
 * Click handler that pops the navigation back stack once each time it is invoked.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.navigation.NavController

class PopBackOnClick(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
