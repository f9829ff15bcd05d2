/*
 * Adapts the help-center success screen to a navigation content lambda, hiding the bottom bar
 * before HelpCenterSuccess draws; it needs no shared view model.
 */
package com.lorrilix.mobileapp.NestedGraph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Screen.More.HelpCenterSuccess

class HomeHelpCenterSuccessContent(
    private val showHideBottomBar: (Boolean) -> Unit,
    private val navController: NavController
) : @Composable ((AnimatedContentScope, NavBackStackEntry) -> Unit) {
    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, it: NavBackStackEntry){
        // Runs on each composition, ahead of the screen content.
        showHideBottomBar(false)
       HelpCenterSuccess(navController)
    }
}
