/*
 * Holds payment-token limits and recurrence settings; amounts default to 0, all other fields to
 * null.
 */
package com.lorrilix.mobileapp.Model.Razorpay

data class Token(
    var max_amount: Int = 0,
    var expire_at: Int = 0,
    var auth_type: String? = null,
    var first_payment_amount: Int? = null,
    var frequency: String? = null,
    var recurring_value: String? = null,
    var recurring_type: String? = null
)
