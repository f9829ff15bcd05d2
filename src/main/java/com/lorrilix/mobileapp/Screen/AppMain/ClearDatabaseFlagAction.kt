/*
 * Resets the shared clear-database flag to false each time it is invoked.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.runtime.MutableState

private class ClearDatabaseFlagAction(
    private val clearDatabaseState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        clearDatabaseState.value = false
    }
}
