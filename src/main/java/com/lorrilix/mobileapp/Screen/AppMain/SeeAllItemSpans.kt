/*
 * Adapts a per-item span function to the grid's index-based span callback, looking the item up by
 * its index.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class SeeAllItemSpans(

    val span: (LazyGridItemSpanScope, item: Any) ->
    GridItemSpan,

    val items: List<Any>,
) : ((LazyGridItemSpanScope), Int) -> GridItemSpan {
    override fun invoke(

        multiContentGridItemSpan: LazyGridItemSpanScope,

        id: Int,
    ): GridItemSpan {
        // An index outside items throws instead of falling back to a default span.
        return span(multiContentGridItemSpan, items[id])
    }
}
