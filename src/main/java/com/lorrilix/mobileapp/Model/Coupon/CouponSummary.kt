/*
 * Holds the two display strings of a coupon's coupon_summary JSON object, each null when its key
 * is missing.
 */
package com.lorrilix.mobileapp.Model.Coupon

import com.google.gson.annotations.SerializedName

data class CouponSummary(

    @SerializedName("display1")
    val display1: String? = null,
    @SerializedName("display2")
    val display2: String? = null
)
