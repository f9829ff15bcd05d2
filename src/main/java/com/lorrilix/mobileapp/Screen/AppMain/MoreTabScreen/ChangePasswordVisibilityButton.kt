/*
 * Composable trailing-icon button that flips a shared boolean visibility state on each tap. It
 * draws the supplied painter tinted with the traling_icon color. The owner of the MutableState
 * decides what the flag controls; this button only inverts it.
 */
package com.lorrilix.mobileapp.Screen.AppMain.MoreTabScreen

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import com.lorrilix.p8.R

internal class ChangePasswordVisibilityButton(
    private val passwordVisiblity: MutableState<Boolean>,
    private val icon: Painter
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The value is read and then written back negated, so two taps return it to where it
        // started.
        IconButton(onClick = {
            val currentVisibility = passwordVisiblity.value
            passwordVisiblity.value = !currentVisibility
        }) {
            Icon(
                painter = icon,
                contentDescription = "password_eye",
                tint = colorResource(id = R.color.traling_icon)
            )
        }
    }
}
