/*
 * Adapts the main tabs screen to a navigation content lambda, hiding the bottom bar and then
 * drawing TabsScreen, passing the controller and view model by name rather than position.
 */
package com.lorrilix.mobileapp.NestedGraph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Screen.AppMain.TabsScreen
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class HomeTabsScreenContent(
    private val showHideBottomBar: (Boolean) -> Unit,
    private val navController: NavController,
    private val sharedViewModel: SharedViewModel
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, it: NavBackStackEntry){
        // Passing false hides the bar, and the call reruns on every recomposition.
        showHideBottomBar(false)
        TabsScreen(navController = navController, sharedViewModel = sharedViewModel)
    }
}
