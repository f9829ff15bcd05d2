/*
 * Holds one composable lambda that draws the choose-your-avatar title: the string resource in
 * text_color, 18 sp, semibold, in the shared custom font family.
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

internal object ComposableSingletonsEditProfileScreenKt12 {
    /**
     * The styling matches the other 18 sp profile titles, so only the string resource differs.
     */
    val lambda12: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.choose_your_avatar),
            color = colorResource(R.color.text_color),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = customFontFamily
        )
    }
}
