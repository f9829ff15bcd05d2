/*
 * No-argument callback that, on each invocation, navigates the given NavController to the terms of
 * use route.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.navigation.NavController
import com.lorrilix.mobileapp.NestedGraph.DestinationScreens

private class NavigateTermsOfUse(private val navController: NavController): () -> Unit {
    override fun invoke() {
        navController.navigate(DestinationScreens.TermsOfUseScreen.route)
    }
}
