package com.lorrilix.mobileapp.Model.Coupon

/**
 * Body that applies or claims a coupon for a pack group; action is "APPLY" for a typed code and
 * "CLAIM" for a listed coupon.
 */
data class ApplyCouponRequestModel(
    val group_code: String,
    val coupon_code: String,
    val action: String
)
