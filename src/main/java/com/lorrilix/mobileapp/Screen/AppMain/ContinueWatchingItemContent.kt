/*
 * Builds the per-index item lambda for the continue-watching lazy row. Each index looks up its
 * asset and renders a ContinueWatchingCard from the asset's image, name, type, tag and
 * availability fields. Each card gets its own ContinueWatchingItemClick bound to that asset, so
 * opening or removing acts on that entry.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Component.ContinueWatchingCard
import com.lorrilix.mobileapp.Model.Asset
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.ViewModel.HomeViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

/**
 * The index must lie in 0 until items.size, or items[index] throws. ContinueWatchingRowContent
 * keeps this by passing list.size as the item count.
 */
fun ContinueWatchingItemContent(
    items: List<Asset>,
    sharedViewModel: SharedViewModel,
    navController: NavController,
    homeViewModel: HomeViewModel,
    status: State<ConnectionManager.Status>,
    updateContinueWatchingData: MutableState<Boolean>
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val asset = items[index]
    ContinueWatchingCard(
        asset.imageLandscape,
        asset.name,
        false,
        asset.type,
        asset.hideTag,
        asset.contentAvailability,
        ContinueWatchingItemClick(asset, sharedViewModel, navController, homeViewModel, status, updateContinueWatchingData)
    )
}
