/*
 * Turns a per-item content-type function into a lookup by index over a fixed list.
 */
package com.lorrilix.mobileapp.Screen.Details

private class MoreLikeThisContentTypeLookup(
    private val contentType: (Any?) -> Any?, private val items: List<Any?>
) : Function1<Int, Any?> {


    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
