/*
 * A content-type function that ignores its argument and returns null for every item.
 */
package com.lorrilix.mobileapp.Screen.AppMain

internal object DefaultItemKey : (Any?) -> Any? {
    override fun invoke(@Suppress("UNUSED_PARAMETER") index: Any?): Any? = null
}
