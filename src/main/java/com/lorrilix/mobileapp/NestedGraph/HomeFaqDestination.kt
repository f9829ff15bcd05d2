/*
 * Shows the FAQ screen for a navigation entry, hiding the bottom bar first and forwarding the
 * controller and shared view model received at construction.
 */
package com.lorrilix.mobileapp.NestedGraph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Screen.More.FAQScreen
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

internal class HomeFaqDestination(
    private val showHideBottomBar: (Boolean) -> Unit,
    private val navController: NavController,
    private val sharedViewModel: SharedViewModel,
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The hide request is reissued on each recomposition, before FAQScreen composes.
        showHideBottomBar(false)
        FAQScreen(navController, sharedViewModel)
    }
}
