/*
 * Turns an item-based content-type function into the index-based form the grid needs by applying
 * it to items[index].
 */
package com.lorrilix.mobileapp.Screen.AppMain

internal class ItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType.invoke(items[index])
}
