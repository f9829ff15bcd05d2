/*
 * Renders the add-profile heading from the add_profle string resource at 18 sp, semibold, in
 * customFontFamily with the text_color resource.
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
fun AddProfileTitle() {
    Text(
        text = stringResource(id = R.string.add_profle),
        color = colorResource(R.color.text_color),
        fontSize = 18.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = customFontFamily
    )
}
