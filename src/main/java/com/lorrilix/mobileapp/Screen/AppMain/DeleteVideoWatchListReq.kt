package com.lorrilix.mobileapp.Screen.AppMain

/**
 * The watchlist screen's remove request: assetId holds the selected codes joined by commas.
 * WatchListViewModel.deleteAsset turns it into the WatchlistDelete list the API takes.
 */
data class DeleteVideoWatchListReq(
    val assetId: String
)
