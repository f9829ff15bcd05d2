/*
 * No-argument callback that, on each invocation, navigates the given NavController to the privacy
 * policy destination route.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.navigation.NavController
import com.lorrilix.mobileapp.NestedGraph.DestinationScreens

private class NavigatePrivacyPolicy(private val navController: NavController):
    Function0<Unit> {
    override fun invoke() {
        navController.navigate(DestinationScreens.PrivacyPolicyScreen.route)
    }
}
