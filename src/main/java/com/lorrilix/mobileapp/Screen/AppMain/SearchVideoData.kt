package com.lorrilix.mobileapp.Screen.AppMain

/**
 * Display data handed with each watchlist tile to FrequentlyPlayedLayout: tag and tagValue carry
 * the watched percentage, thumbnailURL and text the tile's image and title.
 */
data class SearchVideoData(
    val bannerBackgroundColor: String,
    val brandName: String,
    val contentCategory: String,
    val offerTagName: String,
    val offerTiming: String,
    val offerType: String,
    val tag: Double,
    val tagValue: Double,
    val thumbnailURL: String,
    val text: String,
    val searchKeyword: String,
    val targetURL: String
)
