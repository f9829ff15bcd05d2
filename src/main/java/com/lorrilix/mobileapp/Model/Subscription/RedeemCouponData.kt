/*
 * Groups order, payment, coupon and pack fields; without SerializedName, serialized keys match
 * these snake_case property names.
 */
package com.lorrilix.mobileapp.Model.Subscription

data class RedeemCouponData(
    val order_id: String? = null,

    val payment_id: String? = null,

    val payment_signature: String? = null,

    val coupon_code: String? = null,

    val pack_code: String? = null,

    val user_name: String? = null
)
