/*
 * Holds one payment-mode entry as Gson reads it from JSON: display fields, a recurring flag, and
 * separate option lists for cards, net banking, UPI and wallets.
 */
package com.lorrilix.mobileapp.Model.PaymentMode

import com.lorrilix.nexgtv.payment.razorpay_sdk.Model.Cards
import com.lorrilix.nexgtv.payment.razorpay_sdk.Model.Upi
import com.lorrilix.nexgtv.payment.razorpay_sdk.Model.Wallets
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a key missing from the JSON leaves its field null, or 0 for
 * isRecurring; the "Net Banking" key contains a space, hence the explicit names.
 */
data class Result(
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("is_recurring")
    val isRecurring: Int = 0,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("Cards")
    val cards: List<Cards>? = null,
    @SerializedName("Net Banking")
    val netBanking: List<NetBanking>? = null,
    @SerializedName("UPI")
    val uPI: List<Upi>? = null,
    @SerializedName("Wallet")
    val wallet: List<Wallets>? = null
)
