/*
 * Hides a sheet by setting its shared visibility state to false; repeated calls leave it false.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.runtime.MutableState

private class HideSheetAction(private val showSheetState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showSheetState.value = false
    }
}
