/*
 * Completes a Razorpay payment in two parallel forms with the same steps: a top-level function and
 * an internal class usable as a (Boolean) -> Unit callback. Both copy the payment and order ids
 * from the PaymentData held in the Ref onto the selected pack. When the applied coupon has a code,
 * they redeem it and record the redemption in the shared AppConstant log list, then send that
 * list. Finally they hand the pack to SharedViewModel as billing data and navigate to the plan
 * success screen. The pack state and the saved username and oauth_token must be present, or the !!
 * calls throw NullPointerException.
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
import com.razorpay.PaymentData

import kotlin.jvm.internal.Ref

/** Stores the payment result on the pack, redeems an applied coupon and opens the success screen. */
fun PaymentSuccessHandler(
    paymentResponse: Ref.ObjectRef<PaymentData>,
    couponViewModel: CouponViewModel,
    razorpayLogsViewModel: RazorpayLogsViewModel,
    sharedViewModel: SharedViewModel,
    navController: NavController,
    packToCreateOrder: MutableState<Pack?>,
    couponForRedeem: MutableState<CouponResult?>,
    orderId: MutableState<String>,
    paymentModeBilling: MutableState<PAYMENTMODES?>,
){
    // Inside run, element is the PaymentData stored in the Ref, so the Ref must be filled before
    // this is called.
    paymentResponse.run {
        // The pack is mutated in place, so the same object later given to addSuccessBillingData
        // carries both ids.
        packToCreateOrder.value!!.paymentIdAfterResponse = element.paymentId
        packToCreateOrder.value!!.orderIdAfterResponse = element.orderId
        // Redemption needs both a coupon and a non-null code. Otherwise control goes straight to
        // billing and navigation.
        if (couponForRedeem.value != null && couponForRedeem.value!!.couponCode != null) {
            // The payment mode state must be non-null here because its charge code is read with
            // !!.
            val couponRedeemData = RedeemCouponData(
                orderId.value,
                element.paymentId,
                element.signature,
                couponForRedeem.value!!.couponCode,
                paymentModeBilling.value!!.PMCHARGECODE,
                SharedPreferencesManager.getSavedString("username", null)!!
            )
            couponViewModel.redeemCoupons(
                SharedPreferencesManager.getSavedString(
                    "oauth_token",
                    null
                )!!, couponRedeemData
            )
            // The log list is shared and only appended to, so the send below transmits every entry
            // accumulated so far, not just this one.
            AppConstant.razorpayLogsData.add(
                RazorpayLogsData(
                    "COUPON REDEEMED",
                    couponRedeemData.toString(),
                    ""
                )
            )
            razorpayLogsViewModel.sendRazorpayLogs(
                SharedPreferencesManager.getSavedString(
                    "oauth_token",
                    null
                )!!, RazorpayLogs("android", AppConstant.razorpayLogsData)
            )
        }
        // This runs whether or not a coupon was redeemed.
        sharedViewModel.addSuccessBillingData(packToCreateOrder.value!!)
        // The empty builder keeps the default navigation options.
        navController.navigate(
            NavScreens.PLAN_SUCCESS_SCREEN.route
        ) { }
    }

}

// Completes a Razorpay payment: redeems an applied coupon, stores the billing data and opens the success screen.
internal class PaymentSuccessHandler(private val paymentResponse: Ref.ObjectRef<PaymentData>, private val couponViewModel: CouponViewModel, private val razorpayLogsViewModel: RazorpayLogsViewModel, private val sharedViewModel: SharedViewModel, private val navController: NavController, private val packState: MutableState<Pack?>, private val couponDataState: MutableState<CouponResult?>, private val orderIdState: MutableState<String?>, private val paymentModeState: MutableState<PAYMENTMODES?>) : Function1<Boolean, Unit> {
    /**
     * Performs the same steps as the top-level function, but its order id state is nullable.
     */
    override operator fun invoke(isPaymentSuccess: Boolean) {
        packState.value!!.paymentIdAfterResponse = paymentResponse.element.paymentId
        packState.value!!.orderIdAfterResponse = paymentResponse.element.orderId
        // The coupon and its code are checked in two nested steps. A coupon without a code skips
        // redemption entirely.
        if (couponDataState.value != null) {
            val couponDataCheck = couponDataState.value
            if (couponDataCheck!!.couponCode != null) {
                val redeemCouponData = RedeemCouponData(
                    orderIdState.value,
                    paymentResponse.element.paymentId,
                    paymentResponse.element.signature,
                    couponDataState.value!!.couponCode,
                    paymentModeState.value!!.PMCHARGECODE,
                    SharedPreferencesManager.getSavedString("username", null)!!
                )
                couponViewModel.redeemCoupons(
                    SharedPreferencesManager.getSavedString("oauth_token", null)!!,
                    redeemCouponData
                )
                // This appends to the same shared log list used by the top-level function, so
                // entries from both paths accumulate together.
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
        // Unlike the top-level function, this passes PlanSuccessNavOptions to the navigation call.
        navController.navigate(
            NavScreens.PLAN_SUCCESS_SCREEN.route,
            PlanSuccessNavOptions
        )
    }
}
