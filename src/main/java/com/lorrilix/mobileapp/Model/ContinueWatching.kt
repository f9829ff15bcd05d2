/*
 * Groups a code, type, start and stop value, all as optional strings.
 */
package com.lorrilix.mobileapp.Model

data class ContinueWatching(
    val code: String? = null,
    val type: String? = null,
    val start: String? = null,
    val stop: String? = null
)
