/*
 * Runs as a click callback that decides where a chosen subscription pack goes next, based on how
 * many payment modes it lists and which ones. It first calls updateEvents(false). It then stores
 * the selection through SharedViewModel.addSelectedPackData and navigates with the NavController.
 * Routes to the Razorpay screen also log a gateway-selection event, pass the chosen payment mode
 * and clear any applied coupon. Every other route passes a null mode and opens the billing options
 * screen.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.navigation.NavController
import com.lorrilix.mobileapp.Model.Subscription.GroupPack
import com.lorrilix.mobileapp.Model.Subscription.Pack
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Utils.FirebaseAnalyticsLogs
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import kotlin.text.equals

/**
 * Implements () -> Unit so an instance can be passed wherever a no-argument click lambda is
 * expected.
 */
internal class BillingFlowAction(
    private val updateEvents: (Boolean) -> Unit,
    private val pack: Pack,
    private val sharedViewModel: SharedViewModel,
    private val isSdk: String,
    private val groupPack: GroupPack,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        updateEvents(false)
        // PAYMENTMODES must be non-null, since !! throws otherwise; with three or more modes the
        // user picks on the billing options screen.
        if (pack.PAYMENTMODES!!.size > 2) {
            sharedViewModel.addSelectedPackData(isSdk, groupPack, pack, null)
            navController.navigate(NavScreens.BILLING_OPTION_SCREEN.route)
        } else {
            if (pack.PAYMENTMODES!!.size > 1) {
                // When both Google Play and Razorpay are offered, go straight to Razorpay.
                val googleIndex = pack.PAYMENTMODES!!
                    .indexOfFirst { it.PACKTYPE == "GOOGLE" }
                // Example: modes [GOOGLE, RAZORPAY] give googleIndex 0 and idx 1, so
                // PAYMENTMODES[1] is stored and the Razorpay screen opens; [GOOGLE, CARD] gives
                // idx -1 and falls back to billing options.
                if (googleIndex > -1) {
                    val idx = pack.PAYMENTMODES!!
                        .indexOfFirst { it.PACKTYPE == "RAZORPAY" }
                    if (idx > -1) {
                        FirebaseAnalyticsLogs.paymentGatewaySelectionEvent(
                            pack.PMPRICE.toString(), pack.PMCHARGECODE!!, pack.PACKTYPE!!
                        )
                        sharedViewModel.addSelectedPackData(
                            isSdk, groupPack, pack, pack.PAYMENTMODES!![idx]
                        )
                        sharedViewModel.addAppliedCouponData(null)
                        navController.navigate(NavScreens.RAZORPAY_OPTION_SCREEN.route)
                    } else {
                        sharedViewModel.addSelectedPackData(isSdk, groupPack, pack, null)
                        navController.navigate(NavScreens.BILLING_OPTION_SCREEN.route)
                    }
                } else {
                    sharedViewModel.addSelectedPackData(isSdk, groupPack, pack, null)
                    navController.navigate(NavScreens.BILLING_OPTION_SCREEN.route)
                }
            } else {
                // In the single-mode case the list must hold at least one entry, and this type
                // match ignores case, unlike the exact matches above.
                if (pack.PAYMENTMODES!![0].PACKTYPE.equals("RAZORPAY", true)) {
                    FirebaseAnalyticsLogs.paymentGatewaySelectionEvent(
                        pack.PMPRICE.toString(), pack.PMCHARGECODE!!, pack.PACKTYPE!!
                    )
                    sharedViewModel.addSelectedPackData(
                        isSdk, groupPack, pack, pack.PAYMENTMODES!![0]
                    )
                    sharedViewModel.addAppliedCouponData(null)
                    navController.navigate(NavScreens.RAZORPAY_OPTION_SCREEN.route)
                } else {
                    sharedViewModel.addSelectedPackData(isSdk, groupPack, pack, null)
                    navController.navigate(NavScreens.BILLING_OPTION_SCREEN.route)
                }
            }
        }
    }
}
