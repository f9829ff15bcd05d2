/*
 * Gson-parsed login reply; each field is bound to its snake_case JSON key, and a key missing from
 * the reply leaves that field null.
 */
package com.lorrilix.mobileapp.Model.Login

import com.google.gson.annotations.SerializedName

/**
 * Only message is var, so callers may overwrite it after parsing; every other field is fixed once
 * built.
 */
data class LoginData(

    @field:SerializedName("can_buy")
    val canBuy: String? = null,

    @field:SerializedName("count")
    val count: String? = null,

    @field:SerializedName("filter_type")
    val filterType: String? = null,

    @field:SerializedName("language_code")
    val languageCode: String? = null,

    @field:SerializedName("message")
    var message: String? = null,

    @field:SerializedName("response_code")
    val responseCode: Int? = null,

    @field:SerializedName("result")
    val result: Result? = null,

    @field:SerializedName("total_count")
    val totalCount: String? = null
)
