/*
 * Renders the account-verification destination: the bar callback receives true, then
 * VerifyMyAccointForDeleteScreen is drawn with the held NavController and SharedViewModel.
 */
package com.lorrilix.mobileapp.NestedGraph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Screen.More.VerifyMyAccointForDeleteScreen
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class VerifyMyAccountComposable(
    private val showHideBottomBar: (Boolean) -> Unit,
    private val navController: NavController,
    private val sharedViewModel: SharedViewModel
) {
    @Composable
    fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        // Every destination in this package that holds a SharedViewModel passes true here, and
        // every one without it passes false.
        showHideBottomBar(true)
        VerifyMyAccointForDeleteScreen(navController, sharedViewModel)
    }
}
