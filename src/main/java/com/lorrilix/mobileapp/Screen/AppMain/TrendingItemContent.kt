package com.lorrilix.mobileapp.Screen.AppMain

import android.content.Context

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Model.trendingSearch.TrendingSearchDataClass
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

/**
 * Renders one trending-search entry in a lazy grid.
 */
private class TrendingItemContent(
    private val navController: NavController,
    private val context: Context,
    private val trendingList: State<TrendingSearchDataClass?>,
    private val sharedViewModel: SharedViewModel
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(itemScope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        // Mark the index argument as changed/unchanged when the caller left it undecided
        var dirty = changed
        // The index change bits live in 0x70: 0x20 means changed and 0x10 means unchanged.
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.changed(index)) 0x20 else 0x10
        }
        // Reuse the previous output when the index is unchanged and skipping is allowed.
        if ((dirty and 0x2D1) == 0x90 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1129011163, changed, -1,
                    "com.lorrilix.mobileapp.Screen.AppMain.SearchScreen.<anonymous>.<anonymous>.<anonymous> (SearchScreen.kt:1030)"
                )
            }
            // Both the holder and its result are force-unwrapped. The index must be below the
            // result size.
            trendingList.value!!.result!![index].let { itemData ->
                TrendingItem(navController,context,
                        itemData,
                        sharedViewModel,
                        composer, 0x1248
                    )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
