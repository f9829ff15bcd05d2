/*
 * Renders the app settings screen for a navigation entry, turning the bottom bar on and handing
 * the stored controller and shared view model to the screen.
 */
package com.lorrilix.mobileapp.NestedGraph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Screen.More.AppSettings
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

internal class HomeAppSettingsDestination(
    private val showHideBottomBar: (Boolean) -> Unit,
    private val navController: NavController,
    private val sharedViewModel: SharedViewModel,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Re-requests a visible bar on every composition of this entry, before the screen
        // composes.
        showHideBottomBar(true)
        AppSettings(navController, sharedViewModel)
    }
}
