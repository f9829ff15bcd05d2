/*
 * Groups six optional string values, each defaulting to null so any of them may be left out when
 * constructing it.
 */
package com.lorrilix.mobileapp.Model

data class AdditionalFields(
    val name: String? = null,
    val gender: String? = null,
    val dob:String? = null,
    val aniversary:String? = null,
    val city:String? = null,
    val textarea:String? = null
)
