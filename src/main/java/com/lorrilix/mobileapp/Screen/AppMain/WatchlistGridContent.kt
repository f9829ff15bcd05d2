/*
 * Produces the lazy grid content for the watchlist. When the current response has a result and
 * code 200, it builds index-based key, span, content-type and content functions over that result
 * and registers them through items(). When there is a result with code 500 or above, it navigates
 * to the server-error screen instead. The selection state and pending-codes list pass through
 * unchanged to every cell.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Model.FrequentlyPlayed.FrequentlyPlayedData
import com.lorrilix.mobileapp.NestedGraph.NavScreens
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

/**
 * The state is read when the returned lambda runs, not when this function is called. A null result
 * or any other response code adds no items.
 */
private fun WatchlistGridContent(
    navController: NavController,
    watchlistDelegate: State<FrequentlyPlayedData>,
    toBeDeleted: ArrayList<String>,
    isDeleteClickedDelegate: MutableState<Boolean>,
    isAllSelectedDelegate: MutableState<Boolean>,
    shouldSelectDelegate: MutableState<Boolean>,
    sharedViewModel: SharedViewModel
): LazyGridScope.() -> Unit = {
        val scope = this
        if (watchlistDelegate.value?.result != null && watchlistDelegate.value?.responseCode == 200) {
            val items = watchlistDelegate.value?.result ?: emptyList()
            val count = items.size
            // Because key and span are null, itemKey and itemSpan also stay null, so the grid uses
            // its default position-based keys and one-cell spans.
            val key: ((Any?) -> Any)? = null

            val span: (LazyGridItemSpanScope.(Any?) -> GridItemSpan)? = null
            // Every item therefore gets a null content type.
            val contentType: (Any?) -> Any? = DefaultItemKey
            val itemKey: ((Int) -> Any)? = if (key != null) { ItemKeyLookup(key, items) } else null
            val itemSpan: (LazyGridItemSpanScope.(Int) -> GridItemSpan)? = (
                    if (span != null) {
                        ItemSpanLookup(
                            span = span,
                            items = items
                        )
                    } else {
                        null
                    }
                    )
            // The content-type, key and span lookups all index the same items list that the cell
            // content casts from.
            val itemContentType: (Int) -> Any? = ItemContentTypeLookup(contentType, items)
            val itemContent: @Composable LazyGridItemScope.(Int) -> Unit = ItemContent(
                items,
                toBeDeleted = toBeDeleted,
                isDeleteClickedDelegate, isAllSelectedDelegate, shouldSelectDelegate,
                sharedViewModel, navController
            )

            // count is the result size, so every index the grid passes to the lookups lies within
            // range.
            scope.items(count, itemKey, itemSpan, itemContentType, itemContent)

        } else if (watchlistDelegate.value?.result != null
            && watchlistDelegate.value?.responseCode!! >= 500){
            // launchSingleTop prevents a second error screen from stacking on top if this block
            // runs again while that screen is already on top.
            navController.navigate(NavScreens.SERVER_ERROR.route) { launchSingleTop = true }
        }
}
