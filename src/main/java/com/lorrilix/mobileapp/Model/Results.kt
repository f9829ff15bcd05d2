/*
 * Holds nullable user_exist and checkUser values, both defaulting to null.
 */
package com.lorrilix.mobileapp.Model

data class Results(

    var user_exist: String? = null,
    val checkUser: CheckUser? = null
)
