package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Component.PortraitCard
import com.lorrilix.mobileapp.Model.typesence.Hit
import com.lorrilix.mobileapp.Utils.CommonActions
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

/**
 * Renders one search hit as a portrait card in a lazy grid. The index must be within the current
 * filtered list.
 */
private class SearchResultItemContent(
    private val filterListState: MutableState<List<Hit>>,
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(itemScope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        // Mark the index argument as changed/unchanged when the caller left it undecided
        var dirty = changed
        // Bits 0x70 hold the index argument's change state. Zero means undecided, so it is
        // compared with the previous composition.
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.changed(index)) 0x20 else 0x10
        }
        // Skip only when the index is unchanged and the composer allows reusing the previous
        // output.
        if ((dirty and 0x2D1) == 0x90 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    907591486, changed, -1,
                    "com.lorrilix.mobileapp.Screen.AppMain.SearchResultScreen.<anonymous>.<anonymous> (SearchScreen.kt:1076)"
                )
            }
            // Each asset is force-unwrapped, so a hit without an asset throws here.
            PortraitCard(
                getSearchResultFilterList(filterListState)[index].asset!!.imagePortrait,
                getSearchResultFilterList(filterListState)[index].asset!!.name, "", "",
                true, getSearchResultFilterList(filterListState)[index].asset!!.hideTag,
                getSearchResultFilterList(filterListState)[index].asset!!.contentAvailability,
                {
                    // The list is read again when clicked, so the click acts on whatever hit sits
                    // at this index at that moment.
                    CommonActions.assetClick(
                        getSearchResultFilterList(filterListState)[index].asset!!,
                        sharedViewModel,
                        navController
                    )
                }, composer, 0x6D80
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
