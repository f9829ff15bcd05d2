package com.lorrilix.mobileapp.Screen.AppMain

import com.lorrilix.mobileapp.Model.Asset

// Maps a grid index to the key of the asset at that index.
private class SeeAllGridKeyLookup(
    private val key: (Asset.() -> Any),
    private val items: List<Asset>,
) : (Int) -> Any {
    /**
     * Runs key with the asset as receiver; an out-of-range index throws.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
