/*
 * Icon button that draws the icon the caller passes in and, when tapped, pops the navigation back
 * stack through HelpCenterBackOnClick.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

@Composable
internal fun HelpCenterBackButton(
  navController: NavController,
  icon: @Composable () -> Unit,
) {
  IconButton(onClick = HelpCenterBackOnClick(navController), content = icon)
}
