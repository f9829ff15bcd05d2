package com.lorrilix.mobileapp.Model.AllProfile.VerifyOTP

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so absent keys stay null; counts arrive typed as strings, while only
 * response_code is an integer.
 */
data class OTPVerifyModelClass(

    @SerializedName("can_buy"       ) val canBuy       : String? = null,
    @SerializedName("count"         ) val count        : String? = null,
    @SerializedName("filter_type"   ) val filterType   : String? = null,
    @SerializedName("language_code" ) val languageCode : String? = null,
    @SerializedName("message"       ) val message      : String? = null,
    @SerializedName("response_code" ) val responseCode : Int?    = null,
    @SerializedName("result"        ) val result       : Result? = null,
    @SerializedName("total_count"   ) val totalCount   : String? = null

) {
    /** The response code under the name some screens read it by; not a separate JSON key. */
    val error_code: Int? get() = responseCode
}
