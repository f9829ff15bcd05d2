/*
 * Order record whose JSON key id maps to orderId; when left unset, amount is 0 and payment_capture
 * is true.
 */
package com.lorrilix.mobileapp.Model.Razorpay

import com.google.gson.annotations.SerializedName

data class OrderData(
    @SerializedName("id")
    val orderId: String? = null,
    var currency: String? = null,
    var customer_id: String? = null,
    var amount: Int = 0,
    var method: String? = null,
    var payment_capture: Boolean = true,
    var token: Token? = null
)
