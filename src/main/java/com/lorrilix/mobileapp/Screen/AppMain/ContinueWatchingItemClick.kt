/*
 * Handles clicks on one continue-watching card, which report a pair of flags. The first flag wins:
 * when true, the asset opens through CommonActions.assetClick and the second flag is ignored.
 * Otherwise, a true second flag removes the entry, but only while the connection status is
 * avaiable. Removal sends the saved oauth_token and the asset's id and code to
 * HomeViewModel.deleteContinueWatching, then sets the caller's updateContinueWatchingData flag to
 * true. With any other status the removal click does nothing.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Model.Asset
import com.lorrilix.mobileapp.Model.ContinueWatchingDelete
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Utils.CommonActions
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.ViewModel.HomeViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

/**
 * Implements the function type, so an instance can be passed directly as the card's click
 * callback.
 */
class ContinueWatchingItemClick : (Pair<Boolean, Boolean>) -> Unit {
    private val asset: Asset
    private val sharedViewModel: SharedViewModel
    private val navController: NavController
    private val homeViewModel: HomeViewModel
    /**
     * Holds the State itself, so the connection is checked at click time rather than when the card
     * was built.
     */
    private val status: State<ConnectionManager.Status>
    private val updateContinueWatchingData: MutableState<Boolean>

    constructor(
        asset: Asset,
        sharedViewModel: SharedViewModel,
        navController: NavController,
        homeViewModel: HomeViewModel,
        status: State<ConnectionManager.Status>,
        updateContinueWatchingData: MutableState<Boolean>
    ) {
        this.asset = asset
        this.sharedViewModel = sharedViewModel
        this.navController = navController
        this.homeViewModel = homeViewModel
        this.status = status
        this.updateContinueWatchingData = updateContinueWatchingData
    }

    // first: open the asset, second: remove it from continue watching
    override operator fun invoke(itemClick: Pair<Boolean, Boolean>) {
        val firstClick = itemClick.component1()
        val secondClick = itemClick.component2()
        // (true, x) opens the asset; (false, true) tries removal; (false, false) does nothing.
        if (firstClick == true) {
            CommonActions.assetClick(asset, sharedViewModel, navController)
        } else if (secondClick == true && status.value === ConnectionManager.Status.avaiable) {
            // asset.assetId!! throws if the asset has no id, and it does so before any request is
            // made.
            homeViewModel.deleteContinueWatching(
                SharedPreferencesManager.getSavedString("oauth_token", null),
                ContinueWatchingDelete(asset.assetId!!, asset.code)
            )
            // The flag is set right after the call, with no check of the deletion's outcome.
            updateContinueWatchingData.value = true
        }
    }
}
