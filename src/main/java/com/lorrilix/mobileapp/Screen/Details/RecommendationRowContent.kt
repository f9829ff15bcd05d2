package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Model.FrequentlyPlayed.FrequentlyPlayedData
import com.lorrilix.mobileapp.ViewModel.SharedViewModel
import kotlin.jvm.functions.Function1

internal class RecommendationRowContent(
    private val recommendationData: State<FrequentlyPlayedData?>,
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyRow: LazyListScope) {
        // Both the state value and its result list must be non-null or this throws; an empty list
        // adds no items.
        val result = recommendationData.readRecommendationData()!!.result!!
        // With a null key, Compose keys each item by its position, so item state follows the index
        // rather than the entry.
        lazyRow.items(
            count = result.size,
            key = null,
            contentType = RecommendationContentType(
                result = result
            ),
            itemContent = RecommendationItemContent(
                result = result,
                sharedViewModel = sharedViewModel,
                navController = navController
            )
        )
    }
}
