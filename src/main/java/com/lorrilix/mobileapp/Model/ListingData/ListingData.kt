/*
 * Holds one listing response: status, message, counts sent as strings, and a list of ListingResult
 * items, with Gson mapping snake_case keys.
 */
package com.lorrilix.mobileapp.Model.ListingData

import com.google.gson.annotations.SerializedName

/**
 * Since all parameters have defaults, a no-argument constructor exists, so missing keys keep "" or
 * 0. An explicit JSON null still yields null, which is why the types stay nullable.
 */
data class ListingData (

  @SerializedName("can_buy"      ) val canBuy      : String?                  = "",
  @SerializedName("count"        ) val count       : String?                  = "",
  @SerializedName("filter_type"  ) val filterType  : String?                  = "",
  @SerializedName("language_code") val languageCode: String?                  = "",
  @SerializedName("message"      ) val message     : String?                  = "",
  @SerializedName("response_code") val responseCode: Int?                     = 0,
  @SerializedName("result"       ) val result      : ArrayList<ListingResult>? = null,
  @SerializedName("total_count"  ) val totalCount  : String?                  = ""

)
