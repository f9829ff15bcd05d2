/*
 * Builds the item slot for a lazy grid of trending entries, rendering the entry at each index with
 * TrendingItem.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import android.content.Context

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController

import com.lorrilix.mobileapp.Model.trendingSearch.TrendingSearchDataClass
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

/**
 * The returned lambda reads trendingList at composition time for each index, so the list and its
 * result must be non-null and index must be in range.
 */
private fun TrendingItemContent(
    navController: NavController,
    context: Context,
    trendingList: State<TrendingSearchDataClass?>,
    sharedViewModel: SharedViewModel
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
            trendingList.value!!.result!![index].let { itemData ->
                TrendingItem(navController,context,
                        itemData,
                        sharedViewModel
                    )
            }
}
