package com.lorrilix.prideplex.payment.model.OrderStatus

import com.google.gson.annotations.SerializedName

/**
 * One payment of an order: its id (pay_...) and status ("captured" once paid). Absent keys stay
 * null.
 */
data class Item(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("order_id")
    val orderId: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("method")
    val method: String? = null
)
