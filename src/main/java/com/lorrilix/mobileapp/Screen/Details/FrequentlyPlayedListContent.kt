/*
 * Adds one detail card per frequently played item to a lazy list. It is used as a (LazyListScope)
 * -> Unit builder. The builder reads the current value of the state it was given each time it
 * runs. Taps go to the shared asset-click action with the view model and navigation controller.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Component.DetailCard
import com.lorrilix.mobileapp.Model.FrequentlyPlayed.FrequentlyPlayedData
import com.lorrilix.mobileapp.Utils.CommonActions
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

internal class FrequentlyPlayedListContent(
    private val frequentlyPlayedDataDelegate: State<FrequentlyPlayedData?>,
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Both the state value and its result list must be non-null when the builder runs; either
        // null throws NullPointerException, so callers should only invoke this once the data has
        // loaded.
        val data = frequentlyPlayedDataDelegate.value!!
        val result = data.result!!
        // The item count comes from the result read here, so a three-item result adds rows 0 to 2;
        // an empty result adds none.
        scope.items(result.size) { index ->
            val item = result[index]
            // The card setup matches the single-asset row: text is shown, the small image is
            // hidden and it is not a view-all tile. Each click lambda captures its own item.
            DetailCard(
                image = item.imageSquare,
                hideTag = item.hideTag,
                contentAvailability = item.contentAvailability,
                title = item.name,
                isViewAll = false,
                isShowText = true,
                isShowSmallImage = false,
                itemClick = { CommonActions.assetClick(item, sharedViewModel, navController) }
            )
        }
    }
}
