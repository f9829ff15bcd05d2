/*
 * Draws a rounded back-arrow vector icon tinted with the text color, like the billing options
 * screen's back icon.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.lorrilix.p8.R

@Composable
fun CardBillingScreenLambda2() {
    // The tint recolors the vector, so the arrow always takes the text color resource.
    Icon(
        Icons.Rounded.ArrowBackIosNew,
        contentDescription = "Back",
        tint = colorResource(R.color.text_color)
    )
}
