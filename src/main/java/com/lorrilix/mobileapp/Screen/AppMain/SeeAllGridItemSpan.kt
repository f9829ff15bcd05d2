/*
 * Adapts an item-based span function to the index-based form a lazy grid calls, passing the span
 * scope through unchanged.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import kotlin.jvm.internal.Lambda

internal class SeeAllGridItemSpan(private val span: (LazyGridItemSpanScope, Any) -> GridItemSpan,
                                  private val items: List<Any>) : Lambda<GridItemSpan>(2), (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * The index must lie within items, or the list lookup throws before span runs.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(scope, items[index])
}
