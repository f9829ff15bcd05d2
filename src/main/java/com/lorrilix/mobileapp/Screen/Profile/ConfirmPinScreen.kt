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
 * Reset, change and set flows each have their own title. Only the text differs; size, weight, font
 * and colour match.
 */
internal val confirmPinResetTitle: @Composable () -> Unit = {
        Text(text = "Reset PIN", color = colorResource(R.color.text_color), fontSize = 18.sp, fontWeight = FontWeight.SemiBold, fontFamily = customFontFamily)
}

/**
 * Draws only. Navigation depends on the caller's click handler.
 */
internal val confirmPinResetBackIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Rounded.ArrowBackIosNew, contentDescription = "Back", tint = colorResource(R.color.text_color))
}

/**
 * Text comes from string resources, so it follows the current locale and configuration.
 */
internal val confirmPinChangeTitle: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.change_pin), color = colorResource(R.color.text_color), fontSize = 18.sp, fontWeight = FontWeight.SemiBold, fontFamily = customFontFamily)
}

internal val confirmPinChangeBackIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Rounded.ArrowBackIosNew, contentDescription = "Back", tint = colorResource(R.color.text_color))
}

internal val confirmPinSetTitle: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.set_pin), color = colorResource(R.color.text_color), fontSize = 18.sp, fontWeight = FontWeight.SemiBold, fontFamily = customFontFamily)
}

/**
 * Same icon as the other back icons, but a separate lambda instance.
 */
internal val confirmPinSetBackIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Rounded.ArrowBackIosNew, contentDescription = "Back", tint = colorResource(R.color.text_color))
}
