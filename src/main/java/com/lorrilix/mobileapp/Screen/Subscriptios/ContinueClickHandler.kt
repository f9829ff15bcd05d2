/*
 * Click handler for the continue action that looks up the pack at the selected group and plan
 * positions and logs its price as a cart-selection event. It then sets one of two shared Compose
 * flags. Packs with several payment modes, or with one mode and a pack type other than exactly
 * "GOOGLE", set clickOnContinueForPayment; the rest set requestGooglePlay.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lorrilix.mobileapp.Model.Subscription.PackGroupData
import com.lorrilix.mobileapp.Utils.FirebaseAnalyticsLogs
import kotlin.text.equals

private class ContinueClickHandler(
    private val packGroupData: State<PackGroupData?>,
    private val selectedPackGroupPosition: MutableIntState,
    private val selectedPlanPosition: MutableIntState,
    private val clickOnContinueForPayment: MutableState<Boolean>,
    private val requestGooglePlay: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        FirebaseAnalyticsLogs.cartSelectionEvent(
            packGroupData.value!!.result!!.groupPack!![selectedPackGroupPosition.intValue].packs!![selectedPlanPosition.intValue].PMPRICE!!.toString()
        )
        // Every lookup unwraps with !!, so the data must be loaded and both positions must be in
        // range before a click.
        if (packGroupData.value!!.result!!.groupPack!![selectedPackGroupPosition.intValue].packs!![selectedPlanPosition.intValue].PAYMENTMODES!!.size > 1) {
            clickOnContinueForPayment.value = true
        } else {
            if (packGroupData.value!!.result!!.groupPack!![selectedPackGroupPosition.intValue].packs!![selectedPlanPosition.intValue].PACKTYPE.equals(
                    "GOOGLE"
                )
            ) {
                requestGooglePlay.value = true
            } else {
                clickOnContinueForPayment.value = true
            }
        }
    }
}
