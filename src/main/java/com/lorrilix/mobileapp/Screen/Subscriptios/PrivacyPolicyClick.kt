/*
 * Opens the privacy policy screen by navigating to its route, as a no-argument function object
 * usable as a click handler.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.navigation.NavController

import com.lorrilix.mobileapp.NestedGraph.DestinationScreens

internal class PrivacyPolicyClick(
        private val navController: NavController,
    ): (() -> Unit) {
        override fun invoke() = navController.navigate(
            DestinationScreens.PrivacyPolicyScreen.route
        )
    }
