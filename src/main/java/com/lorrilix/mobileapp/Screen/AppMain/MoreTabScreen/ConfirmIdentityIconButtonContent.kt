/*
 * Renders a back icon button. Its click first passes true to the shared view model's
 * checkOtpValueStatus, then pops the navigation back stack down to the MORE route.
 */
package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

internal class ConfirmIdentityIconButtonContent (
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController
) {
    @Composable
    operator fun invoke() {
        // With inclusive = false, MORE itself stays on the stack and becomes the visible
        // destination.
        IconButton(
            onClick = {
                sharedViewModel.checkOtpValueStatus(true)
                navController.popBackStack(
                    NavScreens.MORE.route,
                    inclusive = false
                )

            }, content = confirmIdentityForChangeBackIcon
        )
    }
}
