/*
 * Builds a click handler that, when invoked later, sends the given controller to the privacy
 * policy route.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.navigation.NavController

import com.lorrilix.mobileapp.NestedGraph.DestinationScreens

fun openPrivacyPolicy(navController: NavController): (() -> Unit) {
    return {
        navController.navigate(DestinationScreens.PrivacyPolicyScreen.route)
    }
}
