/*
 * A shared zero-argument callback that does nothing when invoked.
 */
package com.lorrilix.mobileapp.Screen.Profile

object OtpNoOpAction : () -> Unit {
    override fun invoke() {}
}
