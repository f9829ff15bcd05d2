/*
 * Renders the asset-not-found destination by passing false to the stored bar callback and then
 * drawing AssetNotFound with the held NavController, with no SharedViewModel involved.
 */
package com.lorrilix.mobileapp.NestedGraph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Component.AssetNotFound

class AssetNotFoundComposable(
    private val showHideBottomBar: (Boolean) -> Unit,
    private val navController: NavController,
) {
    @Composable
    fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        showHideBottomBar(false)
        AssetNotFound(navController)
    }
}
