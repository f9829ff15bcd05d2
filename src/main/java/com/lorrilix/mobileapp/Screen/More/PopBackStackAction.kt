/*
 * Wraps a NavController as a no-argument callback that pops its back stack.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.navigation.NavController

class PopBackStackAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
