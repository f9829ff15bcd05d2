/*
 * Adds one program card per EPG entry to a lazy list. It is used as a (LazyListScope) -> Unit
 * builder. A tap writes into two MutableState holders owned by the caller: it stores the tapped
 * program as the selection and sets the flag that shows the upcoming program.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.lorrilix.mobileapp.Component.EpgCard
import com.lorrilix.mobileapp.Model.Epg.Epg.Epg

internal class EpgListContent(
    private var epgList: List<Epg>?,
    private val selectedEpgItemState: MutableState<Epg?>,
    private val isShowUpcomingProgramState: MutableState<Boolean>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // The list must not be null when the builder runs, or the !! throws NullPointerException;
        // an empty list adds no rows.
        val list = epgList!!
        // One row is added for each entry, so three programs give indices 0 to 2, and each index
        // reads its own entry.
        scope.items(list.size) { index ->
            val epgItem = list[index]
            // Click handler is kept across recompositions while the states and item stay the same
            val onClick = remember(selectedEpgItemState, epgItem, isShowUpcomingProgramState) {
                {
                    // The selected program is set first and the upcoming-program flag second; both
                    // writes happen in the same tap.
                    selectedEpgItemState.value = epgItem
                    isShowUpcomingProgramState.value = true
                }
            }
            EpgCard(
                time = epgItem.startTime,
                image = epgItem.programImage,
                title = epgItem.name,
                itemClick = onClick
            )
        }
    }
}
