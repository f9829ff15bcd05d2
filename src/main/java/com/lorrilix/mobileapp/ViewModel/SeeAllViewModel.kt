/*
 * Forwards listing requests from a see-all screen to the injected Repository and republishes the
 * repository's category and continue-watching flows. Each request method launches a coroutine in
 * viewModelScope and returns at once. Results are not returned: they reach observers through
 * categoryData or continueWatchingData, so a screen collects those flows and then calls a fetch
 * method. Launched work is cancelled when the ViewModel is cleared.
 */
package com.lorrilix.mobileapp.ViewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorrilix.mobileapp.Model.Category.CategoryData
import com.lorrilix.mobileapp.Model.ContinueWatchingDelete
import com.lorrilix.mobileapp.Model.ListingData.ListingData
import com.lorrilix.mobileapp.Network.Repository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SeeAllViewModel @Inject constructor(
    private val repository: Repository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The getter reads the repository property on every access, so this ViewModel keeps no copy of
     * the data.
     */
    val categoryData: StateFlow<CategoryData?>
        get() = repository.categoryData

    val continueWatchingData: StateFlow<ListingData?>
        get() = repository.continueWatchingData


    fun getCategory(
        token: String?,
        slug: String?,
        page: Int,
        size: Int,
        categoryId: String
    ) {

        viewModelScope.launch {
            // A null token makes the !! throw inside the launched coroutine rather than at the
            // call site.
            repository.getCategory(token!!, slug, page, size, categoryId)
        }

    }

    fun getSubCategory(
        token: String?,
        slug: String?,
        page: Int,
        size: Int,
        categoryId: String
    ) {

        viewModelScope.launch {
            repository.getSubCategory(token!!, slug, page, size, categoryId)
        }

    }

    fun getSubSubCategory(
        token: String?,
        slug: String?,
        page: Int,
        size: Int,
        categoryId: String
    ) {

        viewModelScope.launch {
            repository.getSubSubCategory(token!!, slug, page, size, categoryId)
        }

    }

    fun getContinueWatching(
        token: String?,
        slug: String?,
        page: Int,
        size: Int
    ) {

        viewModelScope.launch {
            repository.getContinueWatching(token!!, slug, page, size)
        }

    }

    fun deleteContinueWatching(
        token: String?,
        continueWatchingDelete: ContinueWatchingDelete
    ) {

        viewModelScope.launch {
            // Unlike the fetch methods, this passes the token on as nullable, without a check.
            repository.deleteContinueWatching(token, continueWatchingDelete)
        }

    }

}
