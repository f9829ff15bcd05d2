/*
 * Pairs a code with a type, both nullable and defaulting to null.
 */
package com.lorrilix.mobileapp.Model

data class WatchlistAdd(
    val code: String? = null,
    val type: String? = null,
)
