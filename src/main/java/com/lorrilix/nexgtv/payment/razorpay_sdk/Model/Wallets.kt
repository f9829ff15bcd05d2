/*
 * Holds one wallet payment option read by Gson from image, is_recurring and title. Gson matches
 * walletCode and isSelected by their own field names.
 */
package com.lorrilix.nexgtv.payment.razorpay_sdk.Model

import com.google.gson.annotations.SerializedName

data class Wallets(@SerializedName("image")
                      var walletImage: String? = null,

                      @SerializedName("is_recurring")
                      val isRecurring:Int=0,

                      @SerializedName("title")
                      var walletName: String? = null,

                      var walletCode:String? = null,

                      var isSelected:Boolean=false
)
