/*
 * Handles a tap on one payment mode by logging the gateway choice and then branching on its pack
 * type. For Razorpay, it stores the selected pack, its group, the SDK value and the pack's
 * Razorpay mode in the shared view model, clears any applied coupon, and opens the Razorpay option
 * screen. For Google, it only sets requestGooglePlayPackState, and whoever observes that flag
 * starts the purchase. Any other type asks the subscription view model for a purchase URL.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Model.Subscription.GroupPack
import com.lorrilix.mobileapp.Model.Subscription.PAYMENTMODES
import com.lorrilix.mobileapp.Model.Subscription.Pack
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Utils.FirebaseAnalyticsLogs
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import com.lorrilix.mobileapp.ViewModel.SubscriptionViewModel

internal class `PaymentModeClickAction`(
  private val paymentMode: PAYMENTMODES,
  private val sharedViewModel: SharedViewModel,
  private val navController: NavController,
  private val subscriptionViewModel: SubscriptionViewModel,
  private val packState: MutableState<Pack?>,
  private val isSdkState: MutableState<String?>,
  private val packsGroupState: MutableState<GroupPack?>,
  private val requestGooglePlayPackState: MutableState<Boolean>,
) : Function0<Unit> {
  public override operator fun invoke() {
    // Position of the first Razorpay entry in the pack's payment modes, -1 when there is none
    var modesIndex = -1
    FirebaseAnalyticsLogs.paymentGatewaySelectionEvent("${paymentMode.PMPRICE}",
        paymentMode.PMCHARGECODE!!, paymentMode.PACKTYPE!!)
    // The match here ignores case, but the loop below uses ==, so it finds only entries spelled
    // exactly "RAZORPAY".
    if (paymentMode.PACKTYPE.equals("RAZORPAY", true)) {
      for ((index3, value3) in packState.value!!.PAYMENTMODES!!.withIndex()) {
        if (value3.PACKTYPE == "RAZORPAY") {
          modesIndex = index3
          break
        }
      }
      // This is a second analytics event, built from the pack's own price, charge code and type
      // rather than the tapped mode's.
      FirebaseAnalyticsLogs.paymentGatewaySelectionEvent("${packState.value!!.PMPRICE}",
          packState.value!!.PMCHARGECODE!!, packState.value!!.PACKTYPE!!)
      // isSdkState, packsGroupState and packState must all hold values here, because each !!
      // throws on null.
      sharedViewModel.addSelectedPackData(isSdkState.value!!, packsGroupState.value!!,
          packState.value!!, packState.value!!.PAYMENTMODES!![modesIndex])
      sharedViewModel.addAppliedCouponData(null)
      navController.navigate(NavScreens.RAZORPAY_OPTION_SCREEN.route, null, null)
    } else if (paymentMode.PACKTYPE.equals("GOOGLE", true)) {
      requestGooglePlayPackState.value = true } else {
      // Any earlier purchase URL is cleared before a new one is requested with the saved oauth
      // token, price, charge code and validity.
      subscriptionViewModel.cleanPurchaseUrl()
      subscriptionViewModel.getPurchaseUrl(SharedPreferencesManager.getSavedString("oauth_token", null)!!,
          "${paymentMode.PMPRICE}", paymentMode.PMCHARGECODE!!,
          paymentMode.PMVALIDITY!!) }
  }
}
