/*
 * Removes an applied coupon from both the screen's local couponData state and the shared view
 * model by passing null to each.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState
import com.lorrilix.mobileapp.Model.Coupon.CouponResult
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

internal class ClearCoupon(private val sharedViewModel: SharedViewModel, private val couponData: MutableState<CouponResult?>): Function0<Unit> {
    override operator fun invoke() {
        couponData.value = null
        sharedViewModel.addAppliedCouponData(null)
    }
}
