/*
 * Customer record whose JSON key id maps to customerId; the other properties keep their own names
 * as keys.
 */
package com.lorrilix.mobileapp.Model.Razorpay

import com.google.gson.annotations.SerializedName

data class CustomerData(
    @SerializedName("id")
    val customerId: String? = null,

    var name: String? = null,
    var contact: String? = null,
    var email: String? = null,
    var fail_existing: String? = null

)
