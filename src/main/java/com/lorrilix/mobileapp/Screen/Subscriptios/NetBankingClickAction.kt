/*
 * When invoked, stores the net banking entry of the given payment modes and the current customer
 * id in the shared view model, then opens the net banking screen.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Model.PaymentMode.PaymentModes
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class NetBankingClickAction(
    private val sharedViewModel: SharedViewModel,
    private val modes: PaymentModes,
    private val navController: NavController,
    private val customerId: MutableState<String?>
) : () -> Unit {
    override fun invoke(): Unit {
        sharedViewModel.addNetBankingData(
            modes.netBanking,
            customerId.value,
            false
        )

        // Runs after the view model call, so the net banking data is already stored when
        // navigation begins.
        navController.navigate(NavScreens.NET_BANKING_SCREEN.route)
    }
}
