package com.lorrilix.mobileapp.Screen.Subscriptios

import com.lorrilix.mobileapp.Model.Coupon.CouponResult

// True for coupons that are not flagged as visible.
internal fun isCouponHidden(item: CouponResult): Boolean = item.isVisible != 1
