/*
 * Keyboard action handler that ignores its scope and asks the FocusManager to move focus one step
 * down, to the field below.
 */
package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

internal class MoveFocusDownAction(
    private val focusManager: FocusManager
) : (KeyboardActionScope) -> Unit {
    override fun invoke(keyboardActionScope: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Down)
    }
}
