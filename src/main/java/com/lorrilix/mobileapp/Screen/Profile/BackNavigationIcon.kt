/*
 * Renders a back button as a composable lambda object; tapping it runs NavigateBackAndReset, which
 * pops the back stack and clears the shared add-profile values.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class BackNavigationIcon(
    private val navController: NavController,
    private val sharedViewModel: SharedViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(
            onClick = NavigateBackAndReset(navController, sharedViewModel),
            content = { AddProfileBackIcon() }
        )
    }
}
