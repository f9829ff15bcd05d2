/*
 * Holds one coupon as Gson parses it from JSON. Each property is tied by @SerializedName to its
 * snake_case key, so Kotlin names can change freely but the key strings must match the payload.
 * The nested coupon_summary object parses into CouponSummary.
 */
package com.lorrilix.mobileapp.Model.Coupon

import com.google.gson.annotations.SerializedName

/**
 * Prices, amounts and percentages stay unparsed strings. isVisible is the only non-null field and
 * defaults to 0. Four properties are var, so they can be reassigned after parsing.
 */
data class CouponResult(

    @SerializedName("availability")
    val availability: String? = null,
    @SerializedName("catalogue")
    val catalogue: String? = null,
    @SerializedName("coupon_code")
    val couponCode: String? = null,
    @SerializedName("coupon_details")
    val couponDetails: String? = null,
    @SerializedName("coupon_summary")
    val couponSummary: CouponSummary? = null,
    @SerializedName("coupon_type")
    var couponType: String? = null,
    @SerializedName("is_visible")
    var isVisible: Int=0,
    @SerializedName("discount_amount")
    val discountAmount: String? = null,
    @SerializedName("discount_limit")
    val discountLimit: String? = null,
    @SerializedName("discount")
    var discount: String? = null,
    @SerializedName("discount_percent")
    var discountPercent: String? = null,
    @SerializedName("pack_assigned")
    val packAssigned: List<String>? = null,
    @SerializedName("actual_price")
    val actualPrice: String? = null,
    @SerializedName("discount_price")
    val discountPrice: String? = null,
    @SerializedName("final_price")
    val finalPrice: String? = null
)
