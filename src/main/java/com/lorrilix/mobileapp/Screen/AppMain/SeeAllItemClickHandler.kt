/*
 * Handles a see-all item event given as a pair of flags. It either opens the asset through
 * CommonActions.assetClick, or, when the connection status is available, asks SeeAllViewModel to
 * delete the asset from continue watching using the stored oauth token. It then raises
 * updateContinueWatchingData. Pair(false, false), or a delete request while offline, does nothing.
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
import com.lorrilix.mobileapp.ViewModel.SeeAllViewModel
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

class SeeAllItemClickHandler(private val asset: Asset, private val sharedViewModel: SharedViewModel, private val navController: NavController, private val seeAllViewModel: SeeAllViewModel,private val status: State<ConnectionManager.Status>,private val updateContinueWatchingData: MutableState<Boolean>) :
    (Pair<Boolean, Boolean>) -> Unit {
    // first: open the asset; second: remove it from continue watching (only when online)
    override fun invoke(itemClick: Pair<Boolean, Boolean>) {
        // The first flag wins: Pair(true, true) opens the asset and skips the delete.
        if (itemClick.first) {
            CommonActions.assetClick(asset, sharedViewModel, navController)
        }
        else if(itemClick.second && status.value == ConnectionManager.Status.avaiable){
            // The token is read with a null default, and assetId must be non-null here or the !!
            // throws.
            seeAllViewModel.deleteContinueWatching(SharedPreferencesManager.getSavedString(
                "oauth_token",null), ContinueWatchingDelete(asset.assetId!!,asset.code))
            // Set right after the delete call is issued, not after it completes, and only ever set
            // to true here.
            updateContinueWatchingData.value = true
        }

    }
}
