package com.lorrilix.mobileapp.Screen.Profile

/**
 * Used where a callback is required but nothing should happen.
 * A shared do-nothing callback; as a data object, every use compares equal.
 */
data object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
