/*
 * Holds one composable lambda that draws the edit-profile title at 18 sp, semibold, in the
 * text_color resource and the shared custom font family.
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

internal object ComposableSingletonsEditProfileScreenKt1 {
    /**
     * Resolving the string, size and colour into locals first renders exactly as passing them
     * inline would; the order of the lookups does not change the result.
     */
    val lambda1: @Composable () -> Unit = {
        val text = stringResource(R.string.edit_profile)
        val fontSize = 18.sp
        val color = colorResource(R.color.text_color)
        Text(
            text = text,
            color = color,
            fontSize = fontSize,
            fontWeight = FontWeight.SemiBold,
            fontFamily = customFontFamily
        )
    }
}
