/*
 * Click callback that pops the top destination off the given NavController's back stack; it
 * ignores the result of that pop.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.navigation.NavController

internal class HelpCenterBackOnClick(
  private val navController: NavController,
) : Function0<Unit> {
  override operator fun invoke() {
    navController.popBackStack()
  }
}
