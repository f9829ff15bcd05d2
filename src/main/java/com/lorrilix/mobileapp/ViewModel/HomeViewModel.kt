/*
 * Exposes the repository's menu, banner, continue-watching and listing flows to the UI, and
 * forwards each load or edit request to the repository. Every request method except clearMenu
 * launches a coroutine in viewModelScope and returns at once. Results never come back as return
 * values: they reach the UI only through the repository's flows, which the getters read on every
 * access.
 */
package com.lorrilix.mobileapp.ViewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrilix.mobileapp.Model.ContinueWatchingDelete
import com.lorrilix.mobileapp.Model.HomeBanner.BannerData
import com.lorrilix.mobileapp.Model.ListingData.ListingData
import com.lorrilix.mobileapp.Model.Menu.MenuData
import com.lorrilix.mobileapp.Model.WatchlistAdd
import com.lorrilix.mobileapp.Model.WatchlistDelete
import com.lorrilix.mobileapp.Network.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val repository: Repository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Each getter returns the repository's own flow instead of a copy, so collectors see every
     * value the repository emits.
     */
    val menuData: StateFlow<MenuData?>
        get() = repository.menuData
    val bannerData: StateFlow<BannerData?>
        get() = repository.bannerData
    val continueWatchingData: StateFlow<ListingData?>
        get() = repository.continueWatchingData
    /**
     * Typed as mutable, so any holder of this reference can write the repository's listing state
     * directly.
     */
    val listingData: MutableStateFlow<ListingData?>
        get() = repository.listingData


    fun getMenu(token: String?, isTokenNeeded: Boolean) {
        viewModelScope.launch {
            repository.getMenu(token, isTokenNeeded)
        }
    }

    fun getBanners(token: String?, slug: String?, isTokenNeeded: Boolean) {
        viewModelScope.launch {
            repository.getHomeBanner(token, slug, isTokenNeeded)
        }
    }

    fun getContinueWatching(token: String?, slug: String?, page: Int, size: Int) {
        viewModelScope.launch {
            // The token must be non-null here, because the !! throws inside the coroutine
            // otherwise.
            repository.getContinueWatching(token!!, slug, page, size)
        }
    }

    fun getListing(
        token: String?,
        slug: String?,
        page: Int,
        size: Int,
        isTokenNeeded: Boolean
    ) {
        viewModelScope.launch {
            // page and size pass straight through and no paging state is kept here, so the caller
            // decides which page to request next.
            repository.getListing(token, slug, page, size, isTokenNeeded)
        }
    }


    fun deleteContinueWatching(token: String?, continueWatchingDelete: ContinueWatchingDelete) {
        viewModelScope.launch {
            repository.deleteContinueWatching(token, continueWatchingDelete)
        }
    }
    fun clearMenu(){

        // This call is not launched in a coroutine, so it completes before clearMenu returns.
        repository.clearMenuData()
    }

    fun addToWatchlist(token: String?, watchlistAdd: WatchlistAdd) {
        viewModelScope.launch {
            // As in getContinueWatching, the token must be non-null.
            repository.addToWatchlist(token!!, watchlistAdd)
        }
    }

    fun deleteWatchlist(token: String?, watchlistDelete: WatchlistDelete) {
        viewModelScope.launch {
            repository.deleteWatchlist(token, watchlistDelete)
        }
    }


}
