/*
 * Key function that ignores its item and always returns null.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

private object NullItemKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
