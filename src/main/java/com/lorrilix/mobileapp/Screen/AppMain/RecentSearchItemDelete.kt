/*
 * Click action that deletes the employee at position it through searchViewModel, then sets
 * getDataFromDatabase to true and forAllRecentList to false.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.runtime.MutableState
import com.lorrilix.mobileapp.Screen.RoomDatabaseClass.Employee
import com.lorrilix.mobileapp.Screen.RoomDatabaseClass.SearchViewModel

class RecentSearchItemDelete (
    private val searchViewModel: SearchViewModel,
    private val it: Int,
    private val dataList: MutableState<List<Employee>>,
    private val getDataFromDatabase: MutableState<Boolean>,
    private val forAllRecentList: MutableState<Boolean>
) : () -> Unit{
    override fun invoke() {
        // dataList is read at click time, not at construction; with three entries and it = 1, the
        // second entry is deleted.
        searchViewModel.deleteEmployee(dataList.value[it])
        getDataFromDatabase.value = true
        forAllRecentList.value = false
    }
}
