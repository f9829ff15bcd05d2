/*
 * Draws a rounded back-arrow vector icon from the Material icons set, tinted with the text color.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.lorrilix.p8.R

@Composable
fun BillingOptionsScreenLambda2() {
    // "Back" is the label that accessibility services announce for this icon.
    Icon(
        Icons.Rounded.ArrowBackIosNew,
        contentDescription = "Back",
        tint = colorResource(id = R.color.text_color)
    )
}
