/*
 * Adapts a per-item content-type function to the index-based form a lazy list uses, by applying
 * contentType to items[index].
 */
package com.lorrilix.mobileapp.Screen.AppMain

class ItemContentTypeAt : (Int) -> Any? {
    private val contentType: (Any?) -> Any?
    private val items: List<Any?>

    constructor(contentType: (Any?) -> Any?, items: List<Any?>) {
        this.contentType = contentType
        this.items = items
    }

    /**
     * An index outside items throws.
     */
    override operator fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
