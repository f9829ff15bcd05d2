/*
 * Turns a list index into a list key by applying the given key function to the item at that index.
 */
package com.lorrilix.mobileapp.Screen.Details

class LiveTvDetailItemKeyProvider(
    private val key: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key.invoke(items.get(index))
    }
}
