/*
 * Describes one net-banking option whose image, is_recurring and title come from annotated Gson
 * keys.
 */
package com.lorrilix.mobileapp.Model.PaymentMode

import com.google.gson.annotations.SerializedName

/**
 * bankCode, isRecurringCheck and isSelected lack SerializedName, so Gson keys them by their own
 * names; defaults are null, true and false.
 */
data class NetBanking(
    @SerializedName("image")
    var bankImage: String? = null,

    @SerializedName("is_recurring")
    var isRecurring: Int = 0,

    @SerializedName("title")
    var bankName: String? = null,

    var bankCode: String? = null,

    var isRecurringCheck: Boolean = true,

    var isSelected: Boolean = false
)
