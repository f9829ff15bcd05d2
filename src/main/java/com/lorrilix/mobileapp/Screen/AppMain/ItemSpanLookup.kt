package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Turns a per-item span function into the index-based span lambda. index must be a valid position
 * in items.
 */
private class ItemSpanLookup(
    private val span: LazyGridItemSpanScope.(Any?) -> GridItemSpan,
    private val items: List<Any?>
) : LazyGridItemSpanScope.(Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int) =
        span.invoke(scope, items[index])
}
