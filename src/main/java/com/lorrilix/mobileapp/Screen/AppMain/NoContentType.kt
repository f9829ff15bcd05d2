/*
 * Content-type function that returns null for every item.
 */
package com.lorrilix.mobileapp.Screen.AppMain

object NoContentType : (Any?) -> Any? {
    override operator fun invoke(it: Any?): Nothing? {
        return null
    }
}
