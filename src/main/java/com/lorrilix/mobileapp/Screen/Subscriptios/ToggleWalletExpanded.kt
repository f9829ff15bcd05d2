/*
 * Click handler for the wallet section's expanded flag. Each call flips the flag's current value.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.runtime.MutableState

internal class ToggleWalletExpanded(
    private val walletExpandedState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        walletExpandedState.value = !walletExpandedState.value
    }
}
