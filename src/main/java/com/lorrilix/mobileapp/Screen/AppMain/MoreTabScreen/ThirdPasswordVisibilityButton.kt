/*
 * Shows an icon button whose content is ThirdPasswordIcon and whose click runs ThirdPasswordToggle
 * on the shared visibility state.
 */
package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter

class ThirdPasswordVisibilityButton(
    private val passwordVisiblityForThird: MutableState<Boolean>,
    private val iconForThird: Painter
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Because this is keyed on the state object, the same toggle is reused across
        // recompositions until a different state is passed.
        val onThirdToggle = remember(passwordVisiblityForThird) {
            ThirdPasswordToggle(passwordVisiblityForThird)
        }

        IconButton(
            onClick = onThirdToggle,
            content = { ThirdPasswordIcon(iconForThird)() }
        )

    }
}
