/*
 * Handles a tap on a listed coupon. It records the coupon as applied, copies its code into the
 * input state, and requests it for the selected pack's charge code.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState
import com.lorrilix.mobileapp.Model.Coupon.CouponResult
import com.lorrilix.mobileapp.Model.Subscription.CouponData
import com.lorrilix.mobileapp.Model.Subscription.PAYMENTMODES
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.ViewModel.CouponViewModel

internal fun onCouponSelected(
    coupon: CouponResult,
    appliedCoupon: MutableState<CouponResult?>,
    couponCode: MutableState<String>,
    couponViewModel: CouponViewModel,
    packMode: MutableState<PAYMENTMODES?>
) {
    appliedCoupon.value = coupon
    // Throws if the coupon has no code.
    couponCode.value = coupon.couponCode!!
    couponViewModel.clearAppliedCoupon()
    // Sends the same request as typing the code, but untrimmed. It also needs a saved oauth_token
    // and a pack mode with a charge code.
    couponViewModel.applyCoupons(
        SharedPreferencesManager.getSavedString("oauth_token", null)!!,
        CouponData(packMode.value!!.PMCHARGECODE!!, coupon.couponCode)
    )
}
