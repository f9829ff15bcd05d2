package com.lorrilix.nexgtv.payment.razorpay_sdk.Model

import com.google.gson.annotations.SerializedName

/**
 * A UPI app entry of the payment modes, in the same form as Cards and Wallets; is_recurring is an
 * Int flag, 0 when the key is absent.
 */
data class Upi(@SerializedName("image")
                  val upiImage: String? = null,

                  @SerializedName("is_recurring")
                  val isRecurring:Int=0,

                  @SerializedName("title")
                  val upiName: String? = null
)
