/*
 * Click handler that toggles the displayed asset's watchlist membership. It uses the string flag
 * isWatchlistAdded in the loaded result as the source of truth and writes the opposite value back.
 * It mirrors that value into a Compose MutableState and sends a delete or add request through
 * LiveTvDetailViewModel with the saved oauth_token. asset.element is read at click time, so the
 * Asset assigned most recently is used.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lorrilix.mobileapp.Model.Asset
import com.lorrilix.mobileapp.Model.AssetData.AssetData
import com.lorrilix.mobileapp.Model.WatchlistAdd
import com.lorrilix.mobileapp.Model.WatchlistDelete
import com.lorrilix.mobileapp.Network.ConnectionManager
import com.lorrilix.mobileapp.Utils.FirebaseAnalyticsLogs
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.ViewModel.LiveTvDetailViewModel
import kotlin.jvm.internal.Ref

internal class WatchlistToggleAction(
    private val liveTvDetailViewModel: LiveTvDetailViewModel,
    private val asset: Ref.ObjectRef<Asset>,
    private val status: State<ConnectionManager.Status?>,
    private val assetData: State<AssetData?>,
    private val isWatchlistAdded: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        // Only toggles while connected; flips the local flag, syncs with the server and logs the event
        if (status.value == ConnectionManager.Status.avaiable) {
            // Only the exact string "1" counts as added. "0", null or any other value takes the
            // add branch.
            if (assetData.value!!.result!!.isWatchlistAdded == "1") {
                // The result field and the Compose state are both changed before the view model
                // call, so the UI shows the new state right away.
                assetData.value!!.result!!.isWatchlistAdded = "0"
                isWatchlistAdded.value = false
                liveTvDetailViewModel.deleteWatchlist(
                    SharedPreferencesManager.getSavedString(
                        "oauth_token",
                        null
                    ), WatchlistDelete(arrayListOf(asset.element!!.code!!))
                )
            } else {
                assetData.value!!.result!!.isWatchlistAdded = "1"
                isWatchlistAdded.value = true
                liveTvDetailViewModel.addToWatchlist(
                    SharedPreferencesManager.getSavedString(
                        "oauth_token",
                        null
                    ), WatchlistAdd(asset.element!!.code!!, asset.element!!.type!!)
                )
            }
            // Runs after either branch with the asset's name and code. No event is logged when the
            // status is not avaiable.
            FirebaseAnalyticsLogs.watchlistEvent(
                assetData.value!!.result!!.name!!,
                assetData.value!!.result!!.code!!
            )
        }
    }
}
