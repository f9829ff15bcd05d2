/*
 * Hides the controls five seconds after the call if they are showing then; otherwise it returns at
 * once.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

class LiveTvHideControlsRoutine(
    private val isShowControls: MutableState<Boolean>
) {

    suspend fun hideAfterDelay() {
        if (isShowControls.value) {
            delay(5000)
            isShowControls.value = false
        }
    }
}
