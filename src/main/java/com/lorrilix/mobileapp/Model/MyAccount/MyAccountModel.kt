/*
 * Holds one account response; every field defaults to null, and the account record nests under
 * result as a Result.
 */
package com.lorrilix.mobileapp.Model.MyAccount

data class MyAccountModel(
    val response_code: Int?=null,
    val language_code: String?=null,
    val filter_type: String?=null,
    val plan: Map<String, Any>?=null,
    val key_errors: Map<String, Any>?=null,
    val message: String?=null,
    val total_count: String?=null,
    val count: String?=null,
    val result: Result?=null,
    val can_buy: String?=null
)
