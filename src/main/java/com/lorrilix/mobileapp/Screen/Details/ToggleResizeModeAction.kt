package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableIntState

internal class ToggleResizeModeAction(private val resizeMode: MutableIntState) : ()->Unit{
    /**
     * Any non-zero mode goes back to 0; only 0 goes to 4.
     */
    override fun invoke() {
        // Switches between the fit (0) and zoom (4) resize modes
        resizeMode.value = if (resizeMode.value != 0) 0 else 4
    }
}
