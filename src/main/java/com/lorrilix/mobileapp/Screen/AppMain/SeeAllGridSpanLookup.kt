package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import com.lorrilix.mobileapp.Model.Asset

// Maps a grid index to the span of the asset at that index.
private fun SeeAllGridSpanLookup(
    span: LazyGridItemSpanScope.(Asset) -> GridItemSpan,
    items: List<Asset>,
): LazyGridItemSpanScope.(Int) -> GridItemSpan = { index ->
    /*
     * Forwards the grid's span scope so span can read values such as maxLineSpan; for example,
     * GridItemSpan(maxLineSpan) fills a whole row.
     */
    span(this, items[index])
}
