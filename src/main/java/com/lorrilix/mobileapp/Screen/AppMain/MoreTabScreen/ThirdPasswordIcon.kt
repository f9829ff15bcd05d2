/*
 * Draws the given painter as a Material 3 icon tinted with the traling_icon color resource and
 * labelled password_eye. ThirdPasswordVisibilityButton uses it as its button content.
 */
package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import com.lorrilix.p8.R

class ThirdPasswordIcon(private val iconForThird: Painter) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Icon(
            painter = iconForThird,
            contentDescription = "password_eye",
            tint =colorResource(R.color.traling_icon)
        )
    }
}
