/*
 * Holds one card payment option, read by Gson from the JSON keys image, is_recurring and title.
 */
package com.lorrilix.nexgtv.payment.razorpay_sdk.Model

import com.google.gson.annotations.SerializedName

data class Cards(@SerializedName("image")
                    val cardImage: String? = null,

                    @SerializedName("is_recurring")
                    val isRecurring:Int=0,

                    @SerializedName("title")
                    val cardName: String? = null
)
