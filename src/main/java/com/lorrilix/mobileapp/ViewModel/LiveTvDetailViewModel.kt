/*
 * Passes live TV screen requests to Repository and exposes the repository's StateFlows for the
 * results. Each request method launches a coroutine in viewModelScope and returns at once, so
 * callers see results only by collecting the matching flow, such as assetData after
 * getLiveTvDetail. The ViewModel holds no state itself, and the launched work is cancelled when
 * the ViewModel is cleared.
 */
package com.lorrilix.mobileapp.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrilix.mobileapp.Model.AssetData.AssetData
import com.lorrilix.mobileapp.Model.ContinueWatching
import com.lorrilix.mobileapp.Model.ContinueWatchingData.DeviceDetails
import com.lorrilix.mobileapp.Model.Epg.Date.EpgDateData
import com.lorrilix.mobileapp.Model.Epg.Epg.EpgData
import com.lorrilix.mobileapp.Model.FrequentlyPlayed.FrequentlyPlayedData
import com.lorrilix.mobileapp.Model.VideoPlayData.PlayerData
import com.lorrilix.mobileapp.Model.WatchlistAdd
import com.lorrilix.mobileapp.Model.WatchlistDelete
import com.lorrilix.mobileapp.Network.Repository
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LiveTvDetailViewModel @Inject constructor(private val repository: Repository) : ViewModel(){
    fun cleanLiveTvData(){
        viewModelScope.launch {
            repository.clearLiveTvData()
        }
    }
    /**
     * The token is unwrapped inside the launched coroutine, so a null token throws there and not
     * in the caller; every method below that passes token with !! behaves the same way.
     */
    fun getLiveTvDetail(token: String?,type: String,code: String){
        viewModelScope.launch {
            repository.getAssetDetail(token!!,type,code)
        }
    }
    /**
     * The getter reads repository.assetData on each access, so this property and the repository's
     * flow are the same object.
     */
    val assetData : StateFlow<AssetData?>
        get() = repository.assetData

    fun getPlayUrl(token: String?, code: String){
        viewModelScope.launch {
            repository.getPlayUrl(token!!,code)
        }
    }

    fun getPreviewUrl(token: String?, code: String){
        viewModelScope.launch {
            repository.getPreviewUrl(token!!,code)
        }
    }

    val playerData : StateFlow<PlayerData?>
        get() = repository.playerData

    fun getEPGDate(token: String?,page:Int,size:Int){
        viewModelScope.launch {
            repository.getEPGDate(token!!,page,size)
        }
    }
    val epgDateData : StateFlow<EpgDateData?>
        get() = repository.epgDateData

    fun clearEpg(){
        viewModelScope.launch {
            repository.clearEpg()
        }
    }

    /**
     * clearEpg and getEPG each launch their own coroutine, so calling clearEpg and then getEPG
     * starts them in that order, but nothing here waits for the clear to finish.
     */
    fun getEPG(token: String?,date:String,code:String){
        viewModelScope.launch {
            repository.getEPG(token!!,date,code)
        }
    }
    val epgData : StateFlow<EpgData?>
        get() = repository.epgData

    fun getFrequentlyPlayed(token: String?,code:String){
        viewModelScope.launch {
            repository.getFrequentlyPlayed(token!!,code)
        }
    }

    val frequentlyPlayedData : StateFlow<FrequentlyPlayedData?>
        get() = repository.frequentlyPlayedData

    fun getMoreLikeThis(token: String?,code:String){
        viewModelScope.launch {
            repository.getMoreLikeThis(token!!,code)
        }
    }

    val recommendationData : StateFlow<FrequentlyPlayedData?>
        get() = repository.recommendationData

    fun addToContinueWatching(token: String?,deviceDetails: DeviceDetails){
        viewModelScope.launch {
            repository.addToContinueWatching(token!!,deviceDetails)
        }
    }
    fun addToFrequentlyPlayed(token: String?,continueWatchingData: ContinueWatching){
        viewModelScope.launch {
            repository.addToFrequentlyPlayed(token!!,continueWatchingData)
        }
    }
    fun addToWatchlist(token: String?,watchlistAdd: WatchlistAdd){
        viewModelScope.launch {
            repository.addToWatchlist(token!!,watchlistAdd)
        }
    }

    fun deleteWatchlist(token: String?,watchlistDelete: WatchlistDelete){
        viewModelScope.launch {
            // Unlike the other calls, the token is passed on as nullable, so a null token reaches
            // Repository.deleteWatchlist unchanged.
            repository.deleteWatchlist(token,watchlistDelete)
        }
    }

    /**
     * Removes the asset from the watchlist when it was in it before the tap, else adds it, keeps the
     * asset's isWatchlistAdded flag in step (as WatchlistToggleAction does) and then runs onToggled.
     */
    fun addRemoveToWatchlist(assetData: AssetData?, isWatchlistAdded: Boolean, videoId: String, type: String?, onToggled: () -> Unit){
        // The token may be null when none is stored; the add branch then throws inside its
        // coroutine, while the delete branch passes null on.
        val token = SharedPreferencesManager.getSavedString("oauth_token", null)
        if (isWatchlistAdded) {
            // The flag changes before the request runs. For example, isWatchlistAdded true sets
            // "0" and sends a delete for a one-item list holding videoId.
            assetData?.result?.isWatchlistAdded = "0"
            deleteWatchlist(token, WatchlistDelete(arrayListOf(videoId)))
        } else {
            assetData?.result?.isWatchlistAdded = "1"
            addToWatchlist(token, WatchlistAdd(videoId, type))
        }
        // onToggled runs as soon as the request is launched, before it completes, so it sees the
        // local flag and not the server's answer.
        onToggled()
    }
}
