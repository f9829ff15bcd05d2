/*
 * Holds one composable lambda that draws a rounded back-arrow icon tinted with the text_color
 * resource.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.lorrilix.p8.R

internal object ComposableSingletonsConfirmPinScreenKt8 {
    /**
     * Screen readers announce the literal "Back" label for this icon, because it is passed in
     * directly and not read from a string resource.
     */
    val lambda8: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.ArrowBackIosNew,
            contentDescription = "Back", tint = colorResource(
                R.color.text_color
            )
        )
    }
}
