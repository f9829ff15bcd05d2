/*
 * Supplies the text "Confirm" in the text_button_color resource as a row's content.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.lorrilix.p8.R

/**
 * Needs a RowScope receiver, so it can only be passed where Row content is expected.
 */
internal val homeScreenLambda4: @Composable RowScope.() -> Unit = {
    Text(text = "Confirm", color = colorResource(R.color.text_button_color))
  }
