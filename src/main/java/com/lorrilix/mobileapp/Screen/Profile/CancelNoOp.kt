/*
 * Holds an invoke with an empty body, for callers that need an action doing nothing.
 */
package com.lorrilix.mobileapp.Screen.Profile

private object CancelNoOp {
    operator fun invoke() {}
}
