/*
 * Shows one asset from a fixed list as a detail card inside a lazy list row, and sends taps on the
 * card to the shared asset-click action together with the view model and navigation controller.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Component.DetailCard
import com.lorrilix.mobileapp.Model.Asset
import com.lorrilix.mobileapp.Utils.CommonActions
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

internal class AssetListItemContent(
    private val items: List<Asset>,
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController,
) {

    /**
     * The index must be between 0 and items.size - 1, or the lookup throws
     * IndexOutOfBoundsException; the scope argument is not used.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val asset = items[index]
        // The card always shows text, hides the small image and is not a view-all tile; the click
        // lambda captures this row's asset, so each row opens its own item.
        DetailCard(
            image = asset.imageSquare,
            hideTag = asset.hideTag,
            contentAvailability = asset.contentAvailability,
            title = asset.name,
            isViewAll = false,
            isShowText = true,
            isShowSmallImage = false,
            itemClick = { CommonActions.assetClick(asset, sharedViewModel, navController) }
        )
    }
}
