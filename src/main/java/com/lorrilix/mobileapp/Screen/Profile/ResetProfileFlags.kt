/*
 * Sets statusClick, visibleStatusState and manageProfile all to false in a single call, so every
 * holder of these shared states sees them cleared together.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.runtime.MutableState

class ResetProfileFlags(
    private val statusClick: MutableState<Boolean>,
    private val visibleStatusState: MutableState<Boolean>,
    private val manageProfile: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        statusClick.value = false
        visibleStatusState.value = false
        manageProfile.value = false
    }
}
