/*
 * Wipes stored recent searches and returns the screen's shared flags to their trending view state
 * in one invocation.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.runtime.MutableState

import com.lorrilix.mobileapp.Screen.RoomDatabaseClass.SearchViewModel

private class ClearRecentSearchesAction(
    private val searchViewModel: SearchViewModel,
    private val searchDataState: MutableState<Boolean>,
    private val getDataFromDatabaseState: MutableState<Boolean>,
    private val forTrendingSearchState: MutableState<Boolean>,
    private val forAllRecentListState: MutableState<Boolean>,
    private val clearDatabaseState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        searchDataState.value = false
        // Deletion is called before getAllEmployees, so the follow-up query is issued after the
        // delete request, and the read-from-database flag is raised only afterwards.
        searchViewModel.deleteAllItem()
        searchViewModel.getAllEmployees()
        getDataFromDatabaseState.value = true
        forTrendingSearchState.value = true
        forAllRecentListState.value = false
        clearDatabaseState.value = false
    }
}
