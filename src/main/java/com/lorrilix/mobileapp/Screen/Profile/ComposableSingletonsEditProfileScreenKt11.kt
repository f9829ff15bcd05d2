/*
 * Holds one composable lambda that draws the question asking whether to create a kids profile, in
 * text_color and the custom font at 14 sp, medium weight.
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

internal object ComposableSingletonsEditProfileScreenKt11 {
    /**
     * The smaller size and medium weight set this body text apart from the 16 to 18 sp semibold
     * headings used elsewhere in the profile screens.
     */
    val lambda11: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.are_you_sure_you_want_to_create_kids_profile),
            color = colorResource(R.color.text_color),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = customFontFamily
        )
    }
}
