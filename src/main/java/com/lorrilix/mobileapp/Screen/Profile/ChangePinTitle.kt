/*
 * Renders the change-PIN heading from the change_pin string resource, styled at 18 sp, semibold,
 * in customFontFamily with the text_color resource.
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
fun ChangePinTitle() {
    Text(
        text = stringResource(id = R.string.change_pin),
        color = colorResource(R.color.text_color),
        fontSize = 18.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = customFontFamily
    )
}
