/*
 * Renders the theme destination: the bar callback is given true, then ThemeScreen is drawn with
 * the NavController and SharedViewModel held by this object.
 */
package com.lorrilix.mobileapp.NestedGraph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Screen.More.ThemeScreen
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class ThemeComposable(
    private val showHideBottomBar: (Boolean) -> Unit,
    private val navController: NavController,
    private val sharedViewModel: SharedViewModel
) {
    /**
     * As with the other destinations here, the callback is invoked before the screen on every
     * composition of invoke.
     */
    @Composable
    fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        showHideBottomBar(true)
        ThemeScreen(navController, sharedViewModel)
    }
}
