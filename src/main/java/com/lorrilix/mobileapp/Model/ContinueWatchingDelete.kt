/*
 * Pairs an asset_id with a code, and either may be null.
 */
package com.lorrilix.mobileapp.Model

data class ContinueWatchingDelete(
    val asset_id: String? = null,
    val code: String? = null
)
