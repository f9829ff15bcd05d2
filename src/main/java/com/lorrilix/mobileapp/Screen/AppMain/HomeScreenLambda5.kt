/*
 * Supplies the text "Dismiss" in the text_button_color resource as a row's content.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.lorrilix.p8.R

/**
 * Uses the same colour resource as the Confirm label, so both read as a matching pair.
 */
internal val homeScreenLambda5: @Composable RowScope.() -> Unit = {
    Text(text = "Dismiss", color = colorResource(R.color.text_button_color))
  }
