/*
 * Groups a response code, message, counts and a nested Results value; every field is nullable and
 * defaults to null.
 */
package com.lorrilix.mobileapp.Model

data class AuthResponseModel(
    val response_code : Int? = null,
    val languageCode : String? = null,
    val filterType : String? = null,
    val message : String? = null,
    val totalCount : String? = null,
    val count : String? = null,
    val result : Results? = null,
    val canBuy : String? = null
)
