/*
 * Renders the no-internet destination by passing false to the stored bar callback and then drawing
 * NoInternetScreen with the NavController held since construction.
 */
package com.lorrilix.mobileapp.NestedGraph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Component.NoInternetScreen

class NoInternetComposable(
    private val showHideBottomBar: (Boolean) -> Unit,
    private val navController: NavController,
) {
    @Composable
    fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        showHideBottomBar(false)
        NoInternetScreen(navController)
    }
}
