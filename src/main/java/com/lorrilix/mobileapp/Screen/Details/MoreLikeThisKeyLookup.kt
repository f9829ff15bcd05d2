/*
 * Turns a per-item key function into a lookup by index that applies key to items[index].
 */
package com.lorrilix.mobileapp.Screen.Details

private class MoreLikeThisKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : Function1<Int, Any> {

    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
