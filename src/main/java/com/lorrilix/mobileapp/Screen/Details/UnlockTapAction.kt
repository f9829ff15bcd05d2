/*
 * A click callback that mutates three state holders owned by the caller, so each change recomposes
 * wherever they are read.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableState

import com.lorrilix.mobileapp.Utils.AppConstant

// The first tap only requests the unlock; a second tap unlocks the screen.
internal class UnlockTapAction(
    private val requestForOpenLock: MutableState<Boolean>,
    private val isScreenLocked: MutableState<Boolean>,
    private val isBackPressed: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        if (!requestForOpenLock.value) {
            requestForOpenLock.value = true
        } else {
            isScreenLocked.value = false
            // Unless back was pressed, unlocking also sets the global RESET_ORIENTATION flag;
            // requestForOpenLock stays true afterwards.
            if (!isBackPressed.value) {
                AppConstant.RESET_ORIENTATION = true
            }
        }
    }
}
