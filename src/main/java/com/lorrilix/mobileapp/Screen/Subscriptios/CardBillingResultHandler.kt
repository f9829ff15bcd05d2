/*
 * Records the outcome of a card payment and sends the user to the plan success screen, and
 * instances serve as a (Boolean) -> Unit callback. The payment is read from a Ref holder when the
 * callback runs, so the caller must set paymentResponse.element before invoking it. The ids are
 * copied onto the pack in packState, an applied coupon is redeemed and logged, and the pack is
 * passed to SharedViewModel before navigation.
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

/**
 * Handles a completed card payment: stores the payment and order ids on the pack,
 * redeems an applied coupon (logging the redemption), and opens the plan success screen.
 */
internal class CardBillingResultHandler(
    private val paymentResponse: Ref.ObjectRef<PaymentData>,
    private val couponViewModel: CouponViewModel,
    private val razorpayLogsViewModel: RazorpayLogsViewModel,
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController,
    private val packState: MutableState<Pack?>,
    private val couponDataState: MutableState<CouponResult?>,
    private val orderIdState: MutableState<String>,
    private val paymentModeState: MutableState<PAYMENTMODES?>
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // packState must hold a pack at this point; a null value throws NullPointerException from
        // the !! before any other step runs.
        packState.value!!.apply {
            paymentIdAfterResponse = paymentResponse.element.paymentId
            orderIdAfterResponse = paymentResponse.element.orderId
        }
        // Redemption runs only when a coupon result exists and carries a code; otherwise the flow
        // goes straight to the success steps.
        if (couponDataState.value != null && couponDataState.value!!.couponCode != null) {
            // This needs a non-null payment mode and a saved "username"; if either is missing, its
            // !! throws.
            val paymentLogs = RedeemCouponData(
                orderIdState.value,
                paymentResponse.element.paymentId,
                paymentResponse.element.signature,
                couponDataState.value!!.couponCode,
                paymentModeState.value!!.PMCHARGECODE,
                SharedPreferencesManager.getSavedString("username", null)!!
            )
            couponViewModel.redeemCoupons(
                SharedPreferencesManager.getSavedString("oauth_token",null)!!,
                paymentLogs
            )
            // This appends to the shared razorpayLogsData list, so the request below sends this
            // entry along with every entry added earlier.
            AppConstant.razorpayLogsData.add(
                RazorpayLogsData(
                    "COUPON REDEEMED",
                    paymentLogs.toString(),
                    ""
                )
            )
            val razorpayLogs =
                RazorpayLogs("android", AppConstant.razorpayLogsData)
            razorpayLogsViewModel.sendRazorpayLogs(SharedPreferencesManager.getSavedString("oauth_token",null)!!, razorpayLogs)
        }
        sharedViewModel.addSuccessBillingData(packState.value!!)
        // launchSingleTop stops repeated calls from stacking another success screen when one is
        // already on top.
        navController.navigate(NavScreens.PLAN_SUCCESS_SCREEN.route) {
            launchSingleTop = true
        }
    }
}
