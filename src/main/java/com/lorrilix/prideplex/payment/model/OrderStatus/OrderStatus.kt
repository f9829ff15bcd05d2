package com.lorrilix.prideplex.payment.model.OrderStatus

import com.google.gson.annotations.SerializedName

/**
 * Razorpay's list of the payments made against one order (GET /v1/orders/{id}/payments).
 * Absent keys stay null.
 */
data class OrderStatus(
    @SerializedName("entity")
    val entity: String? = null,

    @SerializedName("count")
    val count: Int? = null,

    @SerializedName("items")
    val items: List<Item>? = null
)
