/*
 * Shows the my_plans string as a semibold heading in the text_color resource and the custom font
 * family.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * The size is a fixed 18 sp rather than a dimension resource, so dimens overrides do not change
 * it.
 */
internal val EmptyPlanScreenLambda1: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.my_plans),
        color = colorResource(R.color.text_color),
        fontSize = 18.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = customFontFamily
    )
}
