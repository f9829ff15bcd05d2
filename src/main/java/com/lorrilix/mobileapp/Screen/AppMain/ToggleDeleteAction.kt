/*
 * Flips the shared delete-mode flag on each call. While the flag is true, card taps no longer open
 * the asset.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.runtime.MutableState

private class ToggleDeleteAction(
    private val isDeleteClickedDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isDeleteClickedDelegate.value = !isDeleteClickedDelegate.value
    }
}
