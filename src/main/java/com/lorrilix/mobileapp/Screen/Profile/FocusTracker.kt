/*
 * Focus-change callback that mirrors a field's focus into a MutableState, so composables reading
 * that state recompose on each change.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class FocusTracker(
    private val isFocused: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        isFocused.value = focusState.isFocused
    }
}
