/*
 * Forwards each request to Repository inside viewModelScope and exposes the repository's own
 * StateFlows. Results therefore arrive by collecting watchlist or deleteAsset, not as return
 * values. The launched calls are cancelled if the ViewModel is cleared.
 */
package com.lorrilix.mobileapp.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrilix.mobileapp.Model.AllProfile.AddProfile.CommonResponseModelClass
import com.lorrilix.mobileapp.Model.FrequentlyPlayed.FrequentlyPlayedData
import com.lorrilix.mobileapp.Model.WatchlistDelete
import com.lorrilix.mobileapp.Network.Repository
import com.lorrilix.mobileapp.Screen.AppMain.DeleteVideoWatchListReq
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class WatchListViewModel @Inject constructor(private val repository: Repository) : ViewModel() {

    /**
     * The getter reads the repository on each access, so collectors always see the repository's
     * flow itself.
     */
    val watchlist: StateFlow<FrequentlyPlayedData?>
        get() = repository.watchlist

    /**
     * The reply of either delete call below; both go to the same watchlist endpoint.
     */
    val deleteAsset: StateFlow<CommonResponseModelClass?>
        get() = repository.deleteAsset

    fun getWatchlist(authToken: String) {
        viewModelScope.launch {
            repository.getWatchList(authToken)
        }
    }

    /**
     * assetId holds the codes joined by commas; each code goes into the delete request's list.
     */
    fun deleteAsset(token: String, deleteVideoWatchListReq: DeleteVideoWatchListReq) {
        viewModelScope.launch {
            // Example: "A1,,B2" becomes [A1, B2]. An empty assetId yields an empty list, and that
            // empty list is still sent.
            val codes = ArrayList(deleteVideoWatchListReq.assetId.split(",").filter { it.isNotEmpty() })
            repository.deleteWatchlist(token, WatchlistDelete(codes))
        }
    }

    fun deleteWatchlist(token: String, toBeDeleted: ArrayList<String>) {
        viewModelScope.launch {
            // Sends the list as given, with no splitting or filtering.
            repository.deleteWatchlist(token, WatchlistDelete(toBeDeleted))
        }
    }
}
