/*
 * Click handler that records net-banking data for the current customer id, passing null and true,
 * and then opens the card billing screen.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

internal class AddNetBankingAndOpenCardBilling(
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController,
    private val customerIdState: MutableState<String?>,
) : Function0<Unit> {
    override fun invoke() {
        sharedViewModel.addNetBankingData(null, customerIdState.value, true)
        // Navigation runs only after addNetBankingData returns, so the data call is always made
        // before the billing screen opens.
        navController.navigate(NavScreens.CARD_BILLING_SCREEN.route)
    }
}
