/*
 * Builds the item content lambda for a lazy list of recent searches. Each index shows the matching
 * Employee through RecentViewAllSearch, with a callback that writes into getDataFromDatabase.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.lorrilix.mobileapp.Screen.RoomDatabaseClass.Employee
import com.lorrilix.mobileapp.Screen.RoomDatabaseClass.SearchViewModel

internal fun RecentSearchItem(
        searchViewModel: SearchViewModel,
        getDataFromDatabase: MutableState<Boolean>,
        dataList: MutableState<List<Employee>>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
        // index is read against the current dataList value and must be below its size.
                RecentViewAllSearch(
                        employee = dataList.value.get(index),
                        searchViewModel = searchViewModel,
                        getRefershItem = remember(getDataFromDatabase) {
                                // The remember is keyed on the state object, so the same
                                // RecentSearchItemSelected is reused across recompositions until a
                                // different holder is passed.
                                RecentSearchItemSelected(
                                        getDataFromDatabase
                                )
                        }
                )
}
