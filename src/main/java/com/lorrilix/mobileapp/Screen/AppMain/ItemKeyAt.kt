/*
 * Does the same index-to-item lookup for keys, applying key to items[index] and returning its
 * non-null result.
 */
package com.lorrilix.mobileapp.Screen.AppMain

class ItemKeyAt : (Int) -> Any {
    private val key: (Any?) -> Any
    private val items: List<Any?>

    constructor(key: (Any?) -> Any, items: List<Any?>) {
        this.key = key
        this.items = items
    }

    override operator fun invoke(index: Int): Any {
        return key(items[index])
    }
}
