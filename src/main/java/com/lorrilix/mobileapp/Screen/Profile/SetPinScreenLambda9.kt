/*
 * Holds one prebuilt composable that draws the rounded ArrowBackIosNew icon tinted with
 * text_color, labelled "Back" for accessibility services.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.lorrilix.p8.R

internal object SetPinScreenLambda9 {
    @JvmField
    val lambda9: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.ArrowBackIosNew,
            contentDescription = "Back",
            tint = colorResource(R.color.text_color)
        )
    }
}
