package com.lorrilix.mobileapp.Screen.Profile

/**
 * Used where a callback is required but nothing should happen.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
