/*
 * Builds the per-index cell content for the watchlist grid. For each index it casts the item to
 * Asset and draws a checkable portrait card from the current delete, select-all and selection
 * flags. The card's click goes to an ItemClickAction that shares the same pending-codes list and
 * state holders.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Component.WatchlistPortraitCardWithCheck
import com.lorrilix.mobileapp.Model.Asset
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

/**
 * This returns a lambda, so the grid calls it once per index. Every element of items must be an
 * Asset, or the cast throws a ClassCastException. A null portrait image is passed as an empty
 * string, and the title is always empty.
 */
internal fun ItemContent(
    items: List<Any?>,
    toBeDeleted: ArrayList<String>,
    isDeleteClickedDelegate: MutableState<Boolean>,
    isAllSelectedDelegate: MutableState<Boolean>,
    shouldSelectDelegate: MutableState<Boolean>,
    sharedViewModel: SharedViewModel,
    navController: NavController
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->

        val item = items[index] as Asset
        WatchlistPortraitCardWithCheck(
            image = item.imagePortrait ?: "",
            title = "",
            code = item.code,
            contentAvailability = item.contentAvailability,
            "", "",
            deleteAsset = isDeleteClickedDelegate.value,
            isViewAll = true,
            isAllSelectedDelegate.value,
            shouldSelectDelegate.value,
            itemClick = ItemClickAction(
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
