/*
 * Renders the choose-avatar heading from the choose_your_avatar string resource, using the same 18
 * sp semibold customFontFamily style as the other profile titles.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

@Composable
fun ChooseAvatarTitle() {
    Text(
        text = stringResource(R.string.choose_your_avatar),
        color = colorResource(R.color.text_color),
        fontSize = 18.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = customFontFamily
    )
}
