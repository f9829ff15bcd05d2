/*
 * Click action that sets searchTextData to true and copies the name of the employee at position
 * it, read at click time, into the text state.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.runtime.MutableState
import com.lorrilix.mobileapp.Screen.RoomDatabaseClass.Employee

class RecentSearchItemFill(
    private val it: Int,
    private val searchTextData: MutableState<Boolean>,
    private val dataList: MutableState<List<Employee>>,
    private val text: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        searchTextData.value = true
        text.value = dataList.value[it].employeeName
    }
}
