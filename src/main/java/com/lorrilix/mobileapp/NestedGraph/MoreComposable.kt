/*
 * Renders the More destination: the bar callback is given true first, then MoreScreen is drawn
 * with the NavController and SharedViewModel held by this object.
 */
package com.lorrilix.mobileapp.NestedGraph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Screen.AppMain.MoreScreen
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class MoreComposable(
    private val showHideBottomBar: (Boolean) -> Unit,
    private val navController: NavController,
    private val sharedViewModel: SharedViewModel
) {
    @Composable
    fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        // The callback runs ahead of MoreScreen in each composition pass, so it sees true before
        // the screen content is built.
        showHideBottomBar(true)
        MoreScreen(navController, sharedViewModel)
    }
}
