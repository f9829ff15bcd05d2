package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.lorrilix.mobileapp.Screen.RoomDatabaseClass.Employee
import com.lorrilix.mobileapp.Screen.RoomDatabaseClass.SearchViewModel

internal class RecentSearchItem(
        private val searchViewModel: SearchViewModel,
        private val getDataFromDatabase: MutableState<Boolean>,
        private val dataList: MutableState<List<Employee>>
) : @Composable LazyItemScope.(Int) -> Unit
{
        // p2 is read against the current dataList value and must be below its size.
        @Composable
        override fun invoke(p1: LazyItemScope, p2: Int) {
                RecentViewAllSearch(
                        data = getDataList(dataList).get(p2),
                        viewModel = searchViewModel,
                        isItemSelected = remember(getDataFromDatabase) {
                                RecentSearchItemSelected(
                                        getDataFromDatabase
                                )
                        }
                )
        }

}
