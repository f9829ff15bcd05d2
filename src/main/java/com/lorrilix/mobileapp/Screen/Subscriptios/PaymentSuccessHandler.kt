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
    // Inside run, element is the PaymentData held by the ref.
    paymentResponse.run {
        // packToCreateOrder must be non-null here, or !! throws. The response ids are stored on
        // the pack before it is handed to sharedViewModel.
        packToCreateOrder.value!!.paymentIdAfterResponse = element.paymentId
        packToCreateOrder.value!!.orderIdAfterResponse = element.orderId
        // Redeem only when the applied coupon has a code. Without one, the pack is still stored
        // and navigation still happens.
        if (couponForRedeem.value != null && couponForRedeem.value!!.couponCode != null) {
            // Needs paymentModeBilling and the saved username to be non-null. orderId comes from
            // state, not from the response.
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
            // Appends to the shared log list, then sends the whole accumulated list.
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
        // Stored before navigating so the success screen can read it.
        sharedViewModel.addSuccessBillingData(packToCreateOrder.value!!)
        navController.navigate(
            NavScreens.PLAN_SUCCESS_SCREEN.route
        ) { }
    }

}
