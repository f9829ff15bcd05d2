/*
 * Turns a per-item span function into the (scope, index) form that a lazy grid span callback
 * takes. It fetches items[index] and passes it on with the unchanged scope.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private class MoreLikeThisSpanLookup(
    private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    private val items: List<Any?>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {

    override fun invoke(
        lazyGridItemSpanScope: LazyGridItemSpanScope,
        index: Int
    ): GridItemSpan {
        return span(lazyGridItemSpanScope, items[index])
    }
}
