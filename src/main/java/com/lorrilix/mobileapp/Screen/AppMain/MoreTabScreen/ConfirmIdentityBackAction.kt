/*
 * Back handler: reports OTP status through the shared view model, then returns to the More screen.
 */
package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import androidx.navigation.NavController

import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

internal class ConfirmIdentityBackAction(
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        sharedViewModel.checkOtpValueStatus(true)
        // inclusive = false keeps More itself on the stack; only the screens above it are removed.
        navController.popBackStack(route = NavScreens.MORE.route, inclusive = false, saveState = false)
    }
}
