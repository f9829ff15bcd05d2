/*
 * Flips isShowControls on each call, while LiveTvHideControlsRoutine is the timed path that only
 * turns it off.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableState

class LiveTvToggleControlsAction(
    private val isShowControls: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        toggle()
    }

    private fun toggle() {
        isShowControls.value = !isShowControls.value
    }
}
