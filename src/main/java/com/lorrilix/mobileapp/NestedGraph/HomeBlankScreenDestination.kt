/*
 * Renders the blank screen for a navigation entry with the bottom bar hidden, passing the
 * controller and shared view model held since construction.
 */
package com.lorrilix.mobileapp.NestedGraph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Screen.AppMain.BlankScreen
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

internal class HomeBlankScreenDestination(
    private val showHideBottomBar: (Boolean) -> Unit,
    private val navController: NavController,
    private val sharedViewModel: SharedViewModel,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Passing false asks for the bar to be hidden; the call repeats on every recomposition of
        // this entry.
        showHideBottomBar(false)
        BlankScreen(navController, sharedViewModel)
    }
}
