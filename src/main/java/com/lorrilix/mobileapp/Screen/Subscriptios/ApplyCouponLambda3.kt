/*
 * Shows the coupon-code hint text in the disabled-text color, at a smaller size and normal weight,
 * all read from resources.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

@Composable
fun ApplyCouponLambda3() {
    // Font size and line height use two separate dimen resources, so either can be tuned alone.
    // The normal weight keeps this text lighter than the semibold coupon heading.
    Text(
        text = stringResource(R.string.type_coupon_code_here),
        color = colorResource(R.color.login_text_disabled),
        fontSize = fontDimensionResource(R.dimen.fourteen_sp),
        fontFamily = customFontFamily,
        fontWeight = FontWeight.Normal,
        lineHeight = fontDimensionResource(R.dimen.sixteen_sp)
    )
}
