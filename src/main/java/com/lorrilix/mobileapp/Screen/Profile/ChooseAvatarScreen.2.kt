package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.lorrilix.p8.R

/**
 * Uses system sans-serif at 16sp, unlike the PIN screen titles, which use customFontFamily at
 * 18sp.
 */
internal val chooseAvatarTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.choose_your_avatar), color = colorResource(R.color.text_color), fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamily.SansSerif)
}

/**
 * Not clickable by itself. The enclosing slot must handle back navigation.
 */
internal val chooseAvatarBackIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Rounded.ArrowBackIosNew, contentDescription = "Back", tint = colorResource(R.color.text_color))
}
