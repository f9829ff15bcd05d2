/*
 * Holds two composable values: a semibold 16sp title from reset_pin and a back arrow. Both are
 * coloured with text_color, which is resolved each time they are composed.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * The backticks make the dollar sign part of the name, so Kotlin callers must also write the name
 * in backticks.
 */
object `ComposableSingletons$OTPEnterScreenKt` {
    internal val lambda_1: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.reset_pin),
            color = colorResource(id = R.color.text_color),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = customFontFamily
        )
    }

    /**
     * Accessibility services announce this icon using its contentDescription.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.ArrowBackIosNew,
            contentDescription = "Back",
            tint = colorResource(id = R.color.text_color)
        )
    }
}
