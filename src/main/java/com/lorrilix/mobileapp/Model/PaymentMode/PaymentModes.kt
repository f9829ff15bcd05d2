/*
 * Models a payment-modes response for Gson: annotated fields map keys such as response_code and
 * result, while the unannotated fields hold one mode's type, name, image, recurring flag and card,
 * net-banking, UPI and wallet lists.
 */
package com.lorrilix.mobileapp.Model.PaymentMode

import com.lorrilix.nexgtv.payment.razorpay_sdk.Model.Cards
import com.lorrilix.nexgtv.payment.razorpay_sdk.Model.Upi
import com.lorrilix.nexgtv.payment.razorpay_sdk.Model.Wallets
import com.google.gson.annotations.SerializedName

/**
 * Every property is read-only and nullable with a null default except modeIsRecurring, which
 * defaults to 0; count and total_count are kept as strings while response_code is an Int.
 */
data class PaymentModes(
    @SerializedName("can_buy")
    val canBuy: String? = null,

    @SerializedName("count")
    val count: String? = null,

    @SerializedName("filter_type")
    val filterType: String? = null,

    @SerializedName("language_code")
    val languageCode: String? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("response_code")
    val responseCode: Int? = null,

    @SerializedName("result")
    val result: ArrayList<Result>? = null,

    @SerializedName("total_count")
    val totalCount: String? = null,

    val modeType: String? = null,

    val modeName: String? = null,
    val modeImage: String? = null,
    val modeIsRecurring: Int = 0,
    val cards: List<Cards>? = null,
    val netBanking: List<NetBanking>? = null,
    val uPI: List<Upi>? = null,
    val wallet: List<Wallets>? = null

)
