package com.lorrilix.mobileapp.Screen.Profile

// Key selector for items() that supplies no key
object ItemsKeyNull : (Any?) -> Nothing? {
    /**
     * A null key for every item makes items() key entries by their position.
     */
    override fun invoke(item: Any?): Nothing? = null
}
