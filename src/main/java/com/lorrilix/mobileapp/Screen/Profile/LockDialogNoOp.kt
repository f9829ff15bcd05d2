/*
 * Provides an invoke with an empty body, a dialog action that does nothing.
 */
package com.lorrilix.mobileapp.Screen.Profile

private object LockDialogNoOp {
    operator fun invoke() {
        // No-op
    }
}
