/*
 * Writes each text field edit into the shared coupon code state.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState

internal fun onCouponCodeChange(
    couponCode: MutableState<String>,
    it: String
) {
    couponCode.value = it
}
