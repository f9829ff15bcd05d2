package com.lorrilix.mobileapp.Screen.AppMain

// Default per-item content type: no item gets one.
private object SeeAllGridDefaultKey : (Any) -> Nothing? {
    /**
     * Ignores its argument and always returns null, for any item.
     */
    override fun invoke(it: Any): Nothing? = null
}
