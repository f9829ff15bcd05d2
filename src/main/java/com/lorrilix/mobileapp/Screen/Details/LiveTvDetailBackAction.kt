/*
 * Back handler that pops the current destination off the navigation back stack.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.navigation.NavController

internal class LiveTvDetailBackAction(private val navController: NavController) : Function0<Unit> {
    override fun invoke() {
        navController.popBackStack()
    }
}
