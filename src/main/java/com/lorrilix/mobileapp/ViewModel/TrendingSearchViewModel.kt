/*
 * Requests trending-search data from the repository for a token on viewModelScope and exposes the
 * repository's trendingSearch StateFlow for observers.
 */
package com.lorrilix.mobileapp.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrilix.mobileapp.Model.trendingSearch.TrendingSearchDataClass
import com.lorrilix.mobileapp.Network.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TrendingSearchViewModel @Inject constructor(val repository: Repository) : ViewModel() {

    fun getTrendingSearchData(token: String) {
        viewModelScope.launch {
            repository.trendingSearch(token)
        }
    }

    /**
     * Reads the repository's flow on each access; this stays null-typed until data arrives.
     */
    val trendingSearchData: StateFlow<TrendingSearchDataClass?>
        get() = repository.trendingSearch


}
