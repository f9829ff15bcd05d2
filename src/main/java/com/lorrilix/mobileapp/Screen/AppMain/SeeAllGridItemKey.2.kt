/*
 * Maps a grid index to its item's key by passing items[index] to the key function.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import kotlin.jvm.internal.Lambda

internal class SeeAllGridItemKey(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : Lambda<Any>(1), (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
