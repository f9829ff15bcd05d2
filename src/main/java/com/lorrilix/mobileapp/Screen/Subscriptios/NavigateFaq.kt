/*
 * No-argument callback that navigates the given NavController to the FAQ destination route on each
 * invocation.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.navigation.NavController
import com.lorrilix.mobileapp.NestedGraph.DestinationScreens

private class NavigateFaq(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate(DestinationScreens.FaqScreen.route)
    }
}
