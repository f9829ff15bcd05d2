package com.lorrilix.mobileapp.Screen.Details

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.lorrilix.mobileapp.Component.DetailCard
import com.lorrilix.mobileapp.Model.Asset
import com.lorrilix.mobileapp.Utils.CommonActions
import com.lorrilix.mobileapp.ViewModel.SharedViewModel

/**
 * A video (or episode) card in the frequently played and "more like this" rails: the square image
 * with its badge and name; a tap opens the asset through CommonActions.assetClick. donationType is
 * handed on by the rails from the shared view model and is not read by this card.
 */
@Composable
fun VodFrequPlay(
    context: Context,
    item: Asset,
    sharedViewModel: SharedViewModel,
    navController: NavController,
    donationType: String?
) {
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

/**
 * A live channel card in the same rails; a tap opens that channel's detail screen through
 * CommonActions.assetClick. getDonationType is handed on like VodFrequPlay's donationType.
 */
@Composable
fun LiveFrequPlay(
    context: Context,
    item: Asset,
    sharedViewModel: SharedViewModel,
    navController: NavController,
    getDonationType: String?
) {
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
