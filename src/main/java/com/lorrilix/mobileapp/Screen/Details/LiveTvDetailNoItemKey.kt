package com.lorrilix.mobileapp.Screen.Details

/**
 * Key function that always returns null, so no item gets an explicit key.
 */
object LiveTvDetailNoItemKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
