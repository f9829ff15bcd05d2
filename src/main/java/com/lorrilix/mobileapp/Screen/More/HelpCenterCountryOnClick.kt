/*
 * Click callback that navigates the given NavController to the route held by NavScreens.Country,
 * which pushes that screen onto the back stack.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.navigation.NavController
import com.lorrilix.mobileapp.NestedGraph.NavScreens

internal class HelpCenterCountryOnClick(
  private val navController: NavController,
) : Function0<Unit> {
  override operator fun invoke() {
    navController.navigate(NavScreens.Country.route)
  }
}
