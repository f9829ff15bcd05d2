/*
 * Shows an icon button for the second password field. Its content is SecondPasswordIcon, and its
 * click runs a ToggleSecondPasswordVisibilityAction built from the shared visibility state.
 */
package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter

class SecondPasswordVisibilityButton(
    private val passwordVisiblityForSecond: MutableState<Boolean>,
    private val iconForSecond: Painter
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Because this is keyed on the state object, the action survives recomposition and is
        // rebuilt only when a different state is passed.
        val onSecondToggle = remember(passwordVisiblityForSecond) {
            ToggleSecondPasswordVisibilityAction(passwordVisiblityForSecond)
        }

        IconButton(
            onClick = onSecondToggle,
            content = { SecondPasswordIcon(iconForSecond)() }
        )
    }
}
