package com.lorrilix.mobileapp.Screen.AppMain

/**
 * Maps a grid index to key(item[index]); index must lie within item's bounds.
 */
class SeeAllContentTypes(

    val key: (item: Any?) -> Any?,

    val item: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(item[index])
    }
}

// Every category asset shares the same (null) content type
object SeeAllCategoryContentKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
