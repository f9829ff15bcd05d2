/*
 * On each current-page change, selects that pack group, resets the plan index to 0 and scrolls the
 * list to its top.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow

@OptIn(ExperimentalFoundationApi::class)
internal suspend fun pageSelectionEffect(
    pagerState: PagerState,
    listState: LazyListState,
    selectedPackGroupPosition: MutableIntState,
    selectedPlanPosition: MutableIntState
) {
    // snapshotFlow emits the starting page and then only distinct changes, and collect suspends
    // until the calling coroutine is cancelled.
    snapshotFlow(CurrentPageProvider(pagerState)).collect { page ->
        selectedPackGroupPosition.intValue = page
        selectedPlanPosition.intValue = 0
        listState.animateScrollToItem(0) // 0 indicates the first item in the list
    }
}
