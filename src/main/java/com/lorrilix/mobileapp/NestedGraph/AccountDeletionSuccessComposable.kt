/*
 * Renders the account-deletion-success destination: the stored callback receives true, then
 * AccountDeletionSuccessScreen is drawn with the NavController and SharedViewModel held since
 * construction.
 */
package com.lorrilix.mobileapp.NestedGraph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Screen.More.AccountDeletionSuccessScreen
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class AccountDeletionSuccessComposable(
    private val showHideBottomBar: (Boolean) -> Unit,
    private val navController: NavController,
    private val sharedViewModel: SharedViewModel
) {
    @Composable
    fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        // This runs during composition, before the screen is drawn, so the callback receives true
        // again each time invoke recomposes.
        showHideBottomBar(true)
        AccountDeletionSuccessScreen(navController, sharedViewModel)
    }
}
