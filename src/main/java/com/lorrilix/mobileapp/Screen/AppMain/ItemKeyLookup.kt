/*
 * Maps a grid index to a key by applying the item-based key function to items[index].
 */
package com.lorrilix.mobileapp.Screen.AppMain

internal class ItemKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int) = key.invoke(items[index])
}
