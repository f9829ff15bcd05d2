package com.lorrilix.mobileapp.Screen.Profile

/**
 * A shared do-nothing callback; as a data object, every use compares equal.
 */
data object NoOpAction : () -> Unit {
    override fun invoke() {

    }
}
