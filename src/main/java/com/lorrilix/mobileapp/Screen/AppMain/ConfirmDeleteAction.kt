/*
 * Confirms a deletion. It always leaves selection mode. When codes are pending, it sends them with
 * the stored OAuth token to the view model's watchlist delete and raises a flag that the delete
 * was requested.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.runtime.MutableState
import com.lorrilix.mobileapp.Utils.SharedPreferencesManager
import com.lorrilix.mobileapp.ViewModel.WatchListViewModel

private class ConfirmDeleteAction(
    private val toBeDeleted: ArrayList<String>,
    private val shouldSelectDelegate: MutableState<Boolean>,
    private val watchListViewModel: WatchListViewModel,
    private val hitDeleteApiDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Delete
        shouldSelectDelegate.value = false

        // With an empty list, only selection mode is turned off and the flag stays as it was.
        if (toBeDeleted.isNotEmpty()){
           val storedToken =  SharedPreferencesManager.getSavedString("oauth_token", null)
           if (storedToken != null) {
               watchListViewModel.deleteWatchlist(storedToken,
                   toBeDeleted)
           }
           // This is set whenever codes are pending, even when no token was found and no request
           // was made.
           hitDeleteApiDelegate.value = true
        }
    }
}
