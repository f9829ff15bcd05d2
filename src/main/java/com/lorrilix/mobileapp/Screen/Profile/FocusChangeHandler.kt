/*
 * Focus callback that mirrors every focus change into the isFocused flag, so composables reading
 * it recompose.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class FocusChangeHandler(
    private val isFocused: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(focus: FocusState) {
        isFocused.value = focus.isFocused
    }
}
