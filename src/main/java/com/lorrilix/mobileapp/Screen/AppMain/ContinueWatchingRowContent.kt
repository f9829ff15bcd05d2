/*
 * Fills a LazyListScope with the continue-watching row. When invoked, it takes the assets of the
 * first listing in the current data and registers one item per asset. Items have no keys, use
 * NoContentType for content type, and get their content from ContinueWatchingItemContent. The data
 * is read when invoke runs, so it must already be loaded by then.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Model.Asset
import com.lorrilix.mobileapp.Model.ListingData.ListingData
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.ViewModel.HomeViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

/**
 * Implements the function type, so an instance can be given directly as a LazyRow's content.
 */
class ContinueWatchingRowContent : (LazyListScope) -> Unit {
    private val continueWatchingData: State<ListingData?>
    private val sharedViewModel: SharedViewModel
    private val navController: NavController
    private val homeViewModel: HomeViewModel
    private val status: State<ConnectionManager.Status>
    private val updateContinueWatchingData: MutableState<Boolean>

    constructor(
        continueWatchingData: State<ListingData?>,
        sharedViewModel: SharedViewModel,
        navController: NavController,
        homeViewModel: HomeViewModel,
        status: State<ConnectionManager.Status>,
        updateContinueWatchingData: MutableState<Boolean>
    ) {
        this.continueWatchingData = continueWatchingData
        this.sharedViewModel = sharedViewModel
        this.navController = navController
        this.homeViewModel = homeViewModel
        this.status = status
        this.updateContinueWatchingData = updateContinueWatchingData
    }

    override operator fun invoke(lazyRow: LazyListScope) {
        // This throws if the data, its result or the first listing's assets is null, or if result
        // is empty.
        val list: List<Asset> = continueWatchingData.value!!.result!![0].assets!!
        // The positional arguments are the count, a null key (so Compose keys items by position),
        // a per-index content type and the item content. Removing an entry shifts the remaining
        // items to new positions.
        lazyRow.items(
            list.size,
            null,
            ItemContentTypeAt(NoContentType, list),
            ContinueWatchingItemContent(list, sharedViewModel, navController, homeViewModel, status, updateContinueWatchingData)
        )
    }
}
