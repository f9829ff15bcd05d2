package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Component.WatchlistPortraitCardWithCheck
import com.lorrilix.mobileapp.Model.Asset
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

private class ItemContent(
    private val items: List<Any?>,
    private val toBeDeleted: ArrayList<String>,
    private val isDeleteClickedDelegate: MutableState<Boolean>,
    private val isAllSelectedDelegate: MutableState<Boolean>,
    private val shouldSelectDelegate: MutableState<Boolean>,
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController
) : @Composable LazyGridItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {

        // The cast throws if an entry is not an Asset, so every result entry must be one.
        val item = items[index] as Asset
        // A missing portrait image becomes an empty string. The card shares the live toBeDeleted
        // list and reads the current flag values.
        WatchlistPortraitCardWithCheck(
            image = item.imagePortrait ?: "",
            desc = "",
            id = item.code,
            availability = item.contentAvailability,
            "", "",
            isDap = isDeleteClicked(isDeleteClickedDelegate),
            isSE = true,
            isAllSelected(isAllSelectedDelegate),
            shouldSelect(shouldSelectDelegate),
            onItemClick = ItemClickAction(
                item,
                sharedViewModel = sharedViewModel,
                navController,
                toBeDeleted,
                isDeleteClickedDelegate,
                isAllSelectedDelegate,
                shouldSelectDelegate
            ),
            toBeDeleted
        )
    }
}
