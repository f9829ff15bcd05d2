/*
 * Key function that returns null for every item, whatever is passed.
 */
package com.lorrilix.mobileapp.Screen.Details

internal object MoreLikeThisDefaultKey : Function1<Any?, Void?> {
    override operator fun invoke(item: Any?): Void? {
        return null
    }
}
