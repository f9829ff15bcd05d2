/*
 * Marks every watchlist entry as selected. It sets the select-all flag and appends each code from
 * the current watchlist result to the shared pending list.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lorrilix.mobileapp.Model.FrequentlyPlayed.FrequentlyPlayedData

private class SelectAllAction(
    private val isAllSelectedDelegate: MutableState<Boolean>,
    private val watchlistDelegate: State<FrequentlyPlayedData>,
    private val toBeDeleted: ArrayList<String>
) : () -> Unit {
    override fun invoke() {
        isAllSelectedDelegate.value = true
        if (isAllSelectedDelegate.value){
            // A null watchlist or result adds nothing, and entries with a null code are skipped.
            watchlistDelegate.value?.result?.forEach { it.code?.let { it1 -> toBeDeleted.add(it1) } }
        }
    }
}
