/*
 * Click handler that passes the shared view model a null first argument, the current customer id
 * and false, then navigates to the card billing route.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

internal class OpenCardBilling(private val sharedViewModel: SharedViewModel, private val navController: NavController, private val customerId: MutableState<String?>): Function0<Unit> {
    override operator fun invoke() {
        sharedViewModel.addNetBankingData(null, customerId.value, false)
        navController.navigate(NavScreens.CARD_BILLING_SCREEN.route)
    }
}
