/*
 * Turns an item-based span function into the index-based one the grid needs. It runs the function
 * in the same span scope on items[index].
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal fun ItemSpanLookup(
    span: LazyGridItemSpanScope.(Any?) -> GridItemSpan,
    items: List<Any?>
): LazyGridItemSpanScope.(Int) -> GridItemSpan = { index ->
        span.invoke(this, items[index])
}
