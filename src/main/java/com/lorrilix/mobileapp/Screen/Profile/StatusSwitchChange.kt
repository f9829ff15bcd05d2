/*
 * Switch-change callback that writes the new checked state into the statusValue state.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.runtime.MutableState

class StatusSwitchChange(
    private val statusValue: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        statusValue.value = enabled
    }
}
