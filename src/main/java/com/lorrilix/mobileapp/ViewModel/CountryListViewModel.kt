/*
 * Loads the country list through the repository in a coroutine and exposes the repository's
 * countryList flow for the result.
 */
package com.lorrilix.mobileapp.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrilix.mobileapp.Model.CountryList.CountryList
import com.lorrilix.mobileapp.Network.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * getCountryList is given another JVM name because the countryList property compiles to a
 * parameterless getter also named getCountryList, and the two signatures would clash.
 */
@HiltViewModel
class CountryListViewModel @Inject constructor(
    private val repository: Repository
) : ViewModel() {

    // Fetch the country list from the repository
    @JvmName("getCountryList_2")
    fun getCountryList() {
        viewModelScope.launch {
            repository.getCountryList()
        }
    }

    // Observe the countryList StateFlow from the repository
    val countryList: StateFlow<CountryList?> get() = repository.countryList
}
