/*
 * Shows the billing-option title in the text color, semibold, at the larger heading size.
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
fun BillingOptionsScreenLambda1() {
    // The string is passed as the first positional argument, text. No lineHeight is given, unlike
    // the coupon heading, so the default line height of the current text style applies.
    Text(
        stringResource(R.string.billing_option),
        color = colorResource(id = R.color.text_color),
        fontSize = fontDimensionResource(R.dimen.eighteen_sp),
        fontFamily = customFontFamily,
        fontWeight = FontWeight.SemiBold
    )
}
