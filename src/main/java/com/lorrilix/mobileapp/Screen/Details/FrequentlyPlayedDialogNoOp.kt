/*
 * A stateless lambda object that does nothing when called, for slots that require a callback.
 */
package com.lorrilix.mobileapp.Screen.Details

internal object FrequentlyPlayedDialogNoOp : () -> Unit {
    override fun invoke() { }
}
