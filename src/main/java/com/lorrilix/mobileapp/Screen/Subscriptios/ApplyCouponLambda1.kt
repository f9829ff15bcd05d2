/*
 * Shows the apply-coupon heading as one styled Text, with its string, color and sizes all read
 * from resources.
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
fun ApplyCouponLambda1() {
    // Font size and line height come from two separate dimen resources, so changing one leaves the
    // other as it is.
    Text(
        text = stringResource(R.string.apply_coupon),
        color = colorResource(R.color.text_color),
        fontSize = fontDimensionResource(R.dimen.eighteen_sp),
        fontFamily = customFontFamily,
        fontWeight = FontWeight.SemiBold,
        lineHeight = fontDimensionResource(R.dimen.twenty_sp)
    )
}
