package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State

import com.lorrilix.mobileapp.Component.PlanCard
import com.lorrilix.mobileapp.Model.Subscription.PackGroupData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Generates a list of plan cards for the currently selected package group.
 * Handles plan selection and scrolls the selected item into view.
 */
internal fun LazyListScope.PlanRowContent(
    packGroupData: State<PackGroupData?>,
    selectedPackGroupPosition: MutableIntState,
    selectedPlanPosition: MutableIntState,
    coroutineScope: CoroutineScope,
    listState: LazyListState
) {

    // Render each plan card in a horizontal LazyRow
    items(packGroupData.value!!.result!!.groupPack!![selectedPackGroupPosition.value].packs!!.size) { index ->
        PlanCard(
            pack = packGroupData.value!!.result!!.groupPack!![selectedPackGroupPosition.value].packs!![index],
            isSelected = selectedPlanPosition.value == index, // Highlight if selected
            onClick = {
                selectedPlanPosition.value = index // Update selected plan
                coroutineScope.launch {
                    // Reads the state when the coroutine runs rather than using index, so if
                    // another card is tapped first, the row scrolls to the latest selection
                    // instead.
                    listState.animateScrollToItem(selectedPlanPosition.value) // Animate to selected plan
                }
            }
        )
    }
}
