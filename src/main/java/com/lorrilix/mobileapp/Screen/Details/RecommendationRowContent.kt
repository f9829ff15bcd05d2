/*
 * Fills a LazyRow with one item per entry in the loaded recommendation result. Each call reads the
 * current state and passes the list to LiveTvDetailItemContentTypeProvider for content types. Each
 * index is rendered through AssetListItemContent with the shared view model and navController.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Model.FrequentlyPlayed.FrequentlyPlayedData
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

internal class RecommendationRowContent(
    private val recommendationData: State<FrequentlyPlayedData?>,
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyRow: LazyListScope) {
        // Throws NullPointerException unless both the recommendation data and its result have
        // loaded.
        val result = recommendationData.value!!.result!!
        // A null key makes Compose key items by position, so if the list changes order, item state
        // stays with the index.
        lazyRow.items(
            count = result.size,
            key = null,
            contentType = LiveTvDetailItemContentTypeProvider(
                LiveTvDetailNoItemKey, result
            ),
            itemContent = {
                AssetListItemContent(
                    result, sharedViewModel, navController
                )(this, it)
            }
        )
    }
}
