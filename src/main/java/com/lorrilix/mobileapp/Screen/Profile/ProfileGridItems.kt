/*
 * Grid content that emits exactly four cells, each drawn by the same shared item lambda.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.foundation.lazy.grid.LazyGridScope

object ProfileGridItems : (LazyGridScope) -> Unit {
    override fun invoke(lazyGridScope: LazyGridScope) {
        lazyGridScope.items(4, itemContent = ComposableSingletonsUserProfileKt.lambda_9)
    }
}
