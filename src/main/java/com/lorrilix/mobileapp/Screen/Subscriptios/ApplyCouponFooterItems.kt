/*
 * Adds two rows to a lazy list when invoked; each row is rendered by ApplyCouponLambda4, which
 * receives its index, 0 or 1.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.lazy.LazyListScope

internal object ApplyCouponFooterItems : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.items(2, itemContent = { ApplyCouponLambda4(it) })
    }
}
