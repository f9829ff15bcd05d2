/*
 * Pairs a pack code with a coupon string, which Gson reads from the keys pack_code and coupon.
 */
package com.lorrilix.mobileapp.Model.Subscription

import com.google.gson.annotations.SerializedName

data class CouponData(
    @SerializedName("pack_code")
    val packCode: String? = null,
    @SerializedName("coupon")
    val coupon: String? = null
)
