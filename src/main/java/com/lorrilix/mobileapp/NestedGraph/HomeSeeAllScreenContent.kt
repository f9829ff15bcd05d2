/*
 * Adapts the see-all list to a navigation content lambda; unlike the other Home content classes,
 * it asks the host to show the bottom bar before drawing SeeAllScreen.
 */
package com.lorrilix.mobileapp.NestedGraph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Screen.AppMain.SeeAllScreen
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class HomeSeeAllScreenContent(
    private val showHideBottomBar: (Boolean) -> Unit,
    private val navController: NavController,
    private val sharedViewModel: SharedViewModel
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, it: NavBackStackEntry){
        // Passing true makes the bar visible, and this is requested again on every recomposition.
        showHideBottomBar(true)
        SeeAllScreen(navController, sharedViewModel)
    }
}
