/*
 * Wraps the given callback and, each time it is invoked, passes it the pair (false, null).
 */
package com.lorrilix.mobileapp.Screen.Details

import com.lorrilix.mobileapp.Model.Asset

internal class FrequentlyPlayedDialogShowMoreClick(
    private val showMoreLikeThis: (Pair<Boolean, Asset?>) -> Unit,
) : () -> Unit {
    override fun invoke() {
        showMoreLikeThis(false to null)
    }
}
