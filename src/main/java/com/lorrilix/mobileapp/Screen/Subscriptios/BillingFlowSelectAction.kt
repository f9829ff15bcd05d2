/*
 * Handles a billing button tap by choosing the next step from Google Play availability and the
 * pack's payment modes. Branches that navigate first call updateEvent with (false, false), then
 * save the pack in the shared view model for the destination screen.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Model.Subscription.GroupPack
import com.lorrilix.mobileapp.Model.Subscription.Pack
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Utils.FirebaseAnalyticsLogs
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class BillingFlowSelectAction(
    private val isGooglePlayAvailable: Boolean,
    private val updateEvent: (Pair<Boolean,Boolean>) -> Unit,
    private val pack: Pack,
    private val sharedViewModel: SharedViewModel,
    private val isSdk : String,
    private val groupPack: GroupPack,
    private val navController: NavController,
    private val requestGooglePlay: MutableState<Boolean>
): () -> Unit{
    override fun invoke() {
        // When Google Play is available, only updateEvent with (false, true) runs. No pack is
        // saved and nothing navigates.
        if (isGooglePlayAvailable) {
            updateEvent(Pair(false,true))
        }
        else {
            // With several modes the user goes to the option screen with no mode chosen. With
            // fewer than two modes, PAYMENTMODES[0] is read, so the list must not be empty.
            if (pack.PAYMENTMODES.size > 1) {
                updateEvent(Pair(false,false))
                sharedViewModel.addSelectedPackData(isSdk, groupPack, pack, null)
                navController.navigate(NavScreens.BILLING_OPTION_SCREEN.route)
            } else {
                // PACKTYPE is matched ignoring case, so "razorpay" also matches. The analytics
                // call uses the pack's own PACKTYPE and charge code, and both must be non-null
                // here.
                if (pack.PAYMENTMODES[0].PACKTYPE.equals("RAZORPAY", true)) {
                    FirebaseAnalyticsLogs.paymentGatewaySelectionEvent(
                        pack.PMPRICE.toString(),
                        pack.PMCHARGECODE!!,
                        pack.PACKTYPE!!
                    )
                    updateEvent(Pair(false,false))
                    sharedViewModel.addSelectedPackData(isSdk, groupPack, pack, pack.PAYMENTMODES[0])
                    // The applied coupon is cleared, so the Razorpay screen starts with none
                    // applied.
                    sharedViewModel.addAppliedCouponData(null)
                    navController.navigate(NavScreens.RAZORPAY_OPTION_SCREEN.route)
                } else if (pack.PAYMENTMODES[0].PACKTYPE.equals("GOOGLE", true)) {
                    FirebaseAnalyticsLogs.paymentGatewaySelectionEvent(
                        pack.PMPRICE.toString(),
                        pack.PMCHARGECODE!!,
                        pack.PACKTYPE!!
                    )
                    // The Google mode only raises this flag. It neither navigates nor calls
                    // updateEvent.
                    requestGooglePlay.value = true
                } else {
                    updateEvent(Pair(false,false))
                    sharedViewModel.addSelectedPackData(isSdk, groupPack, pack, null)
                    navController.navigate(NavScreens.BILLING_OPTION_SCREEN.route)
                }
            }
        }
    }

}
