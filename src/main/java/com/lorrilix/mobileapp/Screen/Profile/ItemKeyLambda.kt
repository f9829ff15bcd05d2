/*
 * Turns a key function over list elements into an index-based one: index i yields key(items[i]).
 */
package com.lorrilix.mobileapp.Screen.Profile

internal class ItemKeyLambda(private val key: (Any?) -> Any, private val items: List<Any?>) :
    Function1<Int, Any?> {
    override fun invoke(index: Int): Any {
        return key(items.get(index))
    }
}
