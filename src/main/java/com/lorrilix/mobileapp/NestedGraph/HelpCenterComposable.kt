/*
 * Renders the help-center destination by passing true to the bar callback and then drawing
 * HelpCenterScreen with the held NavController and SharedViewModel.
 */
package com.lorrilix.mobileapp.NestedGraph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Screen.More.HelpCenterScreen
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

/**
 * All three collaborators are fixed at construction, so every call of invoke reuses the same
 * callback, controller and view model.
 */
class HelpCenterComposable(
    private val showHideBottomBar: (Boolean) -> Unit,
    private val navController: NavController,
    private val sharedViewModel: SharedViewModel
) {
    @Composable
    fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        showHideBottomBar(true)
        HelpCenterScreen(navController, sharedViewModel)
    }
}
