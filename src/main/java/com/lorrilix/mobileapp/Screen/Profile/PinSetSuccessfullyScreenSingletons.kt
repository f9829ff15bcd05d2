/*
 * Defines three composable values: two semibold 18sp titles, from reset_pin and set_pin, and a
 * back arrow tinted with text_color. Each value is built once, when the object is first used, and
 * its resources are resolved on every composition.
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

object `ComposableSingletons$PinSetSuccessfullyScreenKt` {
    /**
     * Shows the same reset_pin title as the OTP singletons, but at 18sp instead of 16sp.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.reset_pin),
            color = colorResource(id = R.color.text_color),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = customFontFamily
        )
    }

    /**
     * Identical to the back icon in the OTP singletons; each object keeps its own copy.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.ArrowBackIosNew,
            contentDescription = "Back",
            tint = colorResource(id = R.color.text_color)
        )
    }

    /**
     * Differs from lambda_1 only in its string resource, so a style change must be made in both.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.set_pin),
            color = colorResource(id = R.color.text_color),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = customFontFamily
        )
    }
}
