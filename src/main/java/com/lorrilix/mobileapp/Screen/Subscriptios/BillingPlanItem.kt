/*
 * Renders a lazy-list item as a BillingOptionPlanCard from the current group, pack and coupon
 * state values.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lorrilix.mobileapp.Component.BillingOptionPlanCard
import com.lorrilix.mobileapp.Model.Coupon.CouponResult
import com.lorrilix.mobileapp.Model.Subscription.GroupPack
import com.lorrilix.mobileapp.Model.Subscription.Pack

internal class BillingPlanItem(private val packsGroup: MutableState<GroupPack?>, private val pack: MutableState<Pack?>, private val couponData: MutableState<CouponResult?>) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Group and pack must already hold values because both are unwrapped with !!, while the
        // coupon may be null.
        BillingOptionPlanCard(packsGroup.value!!, pack.value!!, couponData.value, {
        })
    }
}
