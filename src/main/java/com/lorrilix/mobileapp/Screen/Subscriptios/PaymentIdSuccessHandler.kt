/*
 * Finishes a successful payment: it copies the payment and order ids onto the selected pack,
 * redeems and logs any applied coupon, then saves the pack as billing data and opens the plan
 * success screen. It reads state held elsewhere, in Compose MutableState holders and in a Ref
 * holding the payment id, so these must be filled before it is invoked. The pack must be non-null,
 * and so must the payment mode when a coupon code is set, or the !! calls throw.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Model.Coupon.CouponResult
import com.lorrilix.mobileapp.Model.Razorpay.RazorpayLogs
import com.lorrilix.mobileapp.Model.Razorpay.RazorpayLogsData
import com.lorrilix.mobileapp.Model.Subscription.PAYMENTMODES
import com.lorrilix.mobileapp.Model.Subscription.Pack
import com.lorrilix.mobileapp.Model.Subscription.RedeemCouponData
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.Utils.AppConstant
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.ViewModel.CouponViewModel
import com.lorrilix.mobileapp.ViewModel.RazorpayLogsViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

import kotlin.jvm.internal.Ref

// Same as PaymentSuccessHandler, for payments that only report a payment id (no signature).
internal class PaymentIdSuccessHandler(private val paymentId: Ref.ObjectRef<String?>, private val couponViewModel: CouponViewModel, private val razorpayLogsViewModel: RazorpayLogsViewModel, private val sharedViewModel: SharedViewModel, private val navController: NavController, private val packState: MutableState<Pack?>, private val orderIdState: MutableState<String?>, private val couponDataState: MutableState<CouponResult?>, private val paymentModeState: MutableState<PAYMENTMODES?>) : Function1<Boolean, Unit> {
    override operator fun invoke(isPaymentSuccess: Boolean) {
        // The ids are written onto the pack instance in place, and that same instance is later
        // passed to the shared view model.
        packState.value!!.paymentIdAfterResponse = paymentId.element
        packState.value!!.orderIdAfterResponse = orderIdState.value
        if (couponDataState.value != null) {
            val couponDataCheck = couponDataState.value
            // A coupon result alone is not enough; redemption happens only when it carries a code.
            if (couponDataCheck!!.couponCode != null) {
                // The third field is sent as an empty string; username and token come from saved
                // preferences, and !! throws if either is missing.
                val redeemCouponData = RedeemCouponData(
                    orderIdState.value,
                    paymentId.element,
                    "",
                    couponDataState.value!!.couponCode,
                    paymentModeState.value!!.PMCHARGECODE,
                    SharedPreferencesManager.getSavedString("username", null)!!
                )
                couponViewModel.redeemCoupons(
                    SharedPreferencesManager.getSavedString("oauth_token", null)!!,
                    redeemCouponData
                )
                // Appends to a global log list, then sends the whole accumulated list, not just
                // this entry.
                AppConstant.razorpayLogsData.add(RazorpayLogsData("COUPON REDEEMED", redeemCouponData.toString(), ""))
                razorpayLogsViewModel.sendRazorpayLogs(
                    SharedPreferencesManager.getSavedString(
                        "oauth_token",
                        null
                    )!!, RazorpayLogs("android", AppConstant.razorpayLogsData)
                )
            }
        }
        sharedViewModel.addSuccessBillingData(packState.value!!)
        // Pops back to My Plans, keeping it, before opening the success screen.
        navController.navigate(
            NavScreens.PLAN_SUCCESS_SCREEN.route,
            PaymentIdPlanSuccessNavOptions
        )
    }
}
