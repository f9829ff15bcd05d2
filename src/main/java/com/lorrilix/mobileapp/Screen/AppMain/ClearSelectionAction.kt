/*
 * Resets multi-select on the watchlist grid: it turns off the select-all, selection and
 * delete-mode flags in the shared state holders.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.runtime.MutableState

private class ClearSelectionAction(
    private val toBeDeleted: ArrayList<String>,
    private val isAllSelectedDelegate: MutableState<Boolean>,
    private val shouldSelectDelegate: MutableState<Boolean>,
    private val isDeleteClickedDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isAllSelectedDelegate.value = false
        shouldSelectDelegate.value = false
        // Emptying the shared list also clears the codes that cards hold as checked.
        toBeDeleted.clear()
        isDeleteClickedDelegate.value = false
    }
}
