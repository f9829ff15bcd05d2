/*
 * Turns an item-based content-type function into an index-based one by first looking up the item
 * at that position.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import kotlin.jvm.internal.Lambda

internal class SeeAllGridItemContentType(
    private val contentType: (Any) -> Any,
    private val items: List<Any>
) : Lambda<Any>(1), (Int) -> Any {
    override fun invoke(index: Int): Any = this.contentType(this.items[index])
}
