/*
 * Holds one prebuilt composable that shows the change_pin string in the text_color color at 18sp,
 * semibold, using customFontFamily.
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

internal object SetPinScreenLambda8 {
    @JvmField
    val lambda8: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.change_pin),
            color = colorResource(R.color.text_color),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = customFontFamily
        )
    }
}
