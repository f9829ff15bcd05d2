/*
 * Shows the billing-option title with the same string, color, size, font family and weight as the
 * billing options screen title.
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
fun CardBillingScreenLambda1() {
    // No line height is set, so the text uses the one from the surrounding text style.
    Text(
        stringResource(R.string.billing_option),
        color = colorResource(R.color.text_color),
        fontSize =
            fontDimensionResource(R.dimen.eighteen_sp),
        fontFamily = customFontFamily,
        fontWeight = FontWeight.SemiBold
    )
}
