/*
 * Holds the server's reply to applying a coupon. Gson fills it from the JSON keys named in each
 * @SerializedName, and its result is a single CouponResult.
 */
package com.lorrilix.mobileapp.Model.Coupon

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and a missing
 * response_code reads as 0, not null.
 */
data class ApplyCouponData(
    @SerializedName("can_buy"  )
    val canBuy       : String?       = null,
    @SerializedName("count"    )
    val count        : String?       = null,
    @SerializedName("filter_type")
    val filterType   : String?       = null,
    @SerializedName("language_code")
    val languageCode : String?       = null,
    @SerializedName("message"  )
    val message      : String?       = null,
    @SerializedName("response_code"  )
    val responseCode : Int     = 0,
    @SerializedName("result"   )
    val result       : CouponResult? = null,
    @SerializedName("total_count")
    val totalCount   : String?       = null
)
