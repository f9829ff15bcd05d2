/*
 * Click handler that requests Google Play billing through the callback, then logs the pack's
 * price, charge code and type.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import com.lorrilix.mobileapp.Model.Subscription.Pack
import com.lorrilix.mobileapp.Utils.FirebaseAnalyticsLogs

internal class PaymentGatewaySelectionClick(private val pack: Pack, val requestGooglePlay: (Boolean) -> Unit) : Function0<Unit> {
   override fun invoke() {
      requestGooglePlay(true);
      // Runs after the callback, so a null charge code or pack type throws only once billing was
      // already requested.
      FirebaseAnalyticsLogs.paymentGatewaySelectionEvent(pack.PMPRICE.toString(), pack.PMCHARGECODE!!, pack.PACKTYPE!!);
   }
}
