/*
 * Adapts the live TV detail screen to a navigation content lambda, hiding the bottom bar and then
 * drawing LiveTvDetailScreen with the injected controller and shared view model.
 */
package com.lorrilix.mobileapp.NestedGraph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Screen.Details.LiveTvDetailScreen
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class HomeLiveTvDetailContent(
    private val showHideBottomBar: (Boolean) -> Unit,
    private val navController: NavController,
    private val sharedViewModel: SharedViewModel
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, it: NavBackStackEntry){
        // Repeats on every recomposition, not just on first entry.
        showHideBottomBar(false)
        LiveTvDetailScreen(navController, sharedViewModel)
    }
}
