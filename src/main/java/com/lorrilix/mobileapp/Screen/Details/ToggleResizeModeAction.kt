package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableIntState

private class ToggleResizeModeAction(private val resizeMode: MutableIntState) : ()->Unit{
    /**
     * Any non-zero mode goes back to 0; only 0 goes to 4.
     */
    override fun invoke() {
        // Switches between the fit (0) and zoom (4) resize modes
        resizeMode.setResizeMode(if (resizeMode.getResizeMode() != 0) 0 else 4)
    }
}
