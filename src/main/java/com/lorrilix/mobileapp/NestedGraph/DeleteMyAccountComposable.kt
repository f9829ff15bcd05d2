/*
 * Renders the delete-my-account destination: the bar callback receives true, then
 * DeleteMyAccountScreen is drawn with the NavController and SharedViewModel given at construction.
 */
package com.lorrilix.mobileapp.NestedGraph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen.DeleteMyAccountScreen
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class DeleteMyAccountComposable(
    private val showHideBottomBar: (Boolean) -> Unit,
    private val navController: NavController,
    private val sharedViewModel: SharedViewModel
) {
    /**
     * Because invoke is a member extension, callers need this object and an AnimatedContentScope
     * receiver in scope together, for example with(instance) { invoke(entry) } inside an animated
     * navigation destination.
     */
    @Composable
    fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        showHideBottomBar(true)
        DeleteMyAccountScreen(navController, sharedViewModel)
    }
}
