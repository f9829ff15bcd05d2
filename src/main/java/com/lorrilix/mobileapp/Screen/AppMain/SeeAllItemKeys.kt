/*
 * Maps a grid index to a key by applying key to that item.
 */
package com.lorrilix.mobileapp.Screen.AppMain

class SeeAllItemKeys(

    val key: (item: Any) -> Any,

    val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
