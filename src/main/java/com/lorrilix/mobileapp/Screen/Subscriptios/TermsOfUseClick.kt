/*
 * Opens the terms of use screen by navigating to its route, as a no-argument function usable as a
 * click handler.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.navigation.NavController

import com.lorrilix.mobileapp.NestedGraph.DestinationScreens

internal class TermsOfUseClick(
        private val navController: NavController,
    ): (() -> Unit) {
        override fun invoke() = navController.navigate(
            DestinationScreens.TermsOfUseScreen.route
        )
    }
