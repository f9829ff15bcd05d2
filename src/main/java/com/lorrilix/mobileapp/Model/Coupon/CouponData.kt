/*
 * Holds a server reply carrying several coupons, filled by Gson from the JSON keys in each
 * @SerializedName. It shares its envelope fields with ApplyCouponData, but its result is an
 * ArrayList of CouponResult.
 */
package com.lorrilix.mobileapp.Model.Coupon

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Since every parameter has a default, an absent result key leaves couponResult null rather than
 * empty, and responseCode stays 0.
 */
data class CouponData(
    @SerializedName("can_buy"  )
    val canBuy       : String?                  = null,
    @SerializedName("count"    )
    val count        : String?                  = null,
    @SerializedName("filter_type")
    val filterType   : String?                  = null,
    @SerializedName("language_code")
    val languageCode : String?                  = null,
    @SerializedName("message"  )
    val message      : String?                  = null,
    @SerializedName("response_code"  )
    val responseCode : Int = 0,
    @SerializedName("result"   )
    val couponResult       : ArrayList<CouponResult>? = null,
    @SerializedName("total_count")
    val totalCount   : String?                  = null
)
