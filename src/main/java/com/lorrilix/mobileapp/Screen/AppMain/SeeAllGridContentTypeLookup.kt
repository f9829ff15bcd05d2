package com.lorrilix.mobileapp.Screen.AppMain

import com.lorrilix.mobileapp.Model.Asset

// Maps a grid index to the content type of the asset at that index.
private class SeeAllGridContentTypeLookup(
    private val contentType: (Asset.() -> Any?),
    private val items: List<Asset>,
) : (Int) -> Any? {
    /**
     * A null content type passes through unchanged; the index must be in range.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
