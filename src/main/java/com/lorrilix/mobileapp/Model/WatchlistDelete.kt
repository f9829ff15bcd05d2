/*
 * Carries a list of codes that starts empty rather than null.
 */
package com.lorrilix.mobileapp.Model

data class WatchlistDelete(
    val code: ArrayList<String> = arrayListOf(),
)
