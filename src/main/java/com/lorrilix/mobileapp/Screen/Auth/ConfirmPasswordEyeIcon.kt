/*
 * Draws the painter passed in as a Material 3 Icon tinted with the traling_icon colour resource,
 * and invoke must be called from a composable.
 */
package com.lorrilix.mobileapp.Screen.Auth

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import com.lorrilix.p8.R

class ConfirmPasswordEyeIcon(private val iconForSecond: Painter){
    @Composable
    operator fun invoke() {
        Icon(
            painter = iconForSecond,
            contentDescription = "password_eye",
            tint = colorResource(id = R.color.traling_icon)
        )
    }

}
