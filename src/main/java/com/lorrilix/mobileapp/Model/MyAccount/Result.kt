/*
 * Describes one account record, the value MyAccountModel nests under result.
 */
package com.lorrilix.mobileapp.Model.MyAccount

/**
 * Every field is non-null without a default, so construction must supply all fifteen.
 */
data class Result(
    val email: String,
    val verify_email: String,
    val country_dial_code: String,
    val mobile: String,
    val verify_mobile: String,
    val status: String,
    val inapp: List<Any>,
    val _id: String,
    val type: String,
    val username: String,
    val country: String,
    val catalogue_id: String,
    val ip_address: String,
    val global_setting: Any,
    val additional_fields: Map<String, String>
)
