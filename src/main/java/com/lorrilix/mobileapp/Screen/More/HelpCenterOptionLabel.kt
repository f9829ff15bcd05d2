/*
 * Renders one option's label as plain text in the app's text_color colour resource.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.lorrilix.p8.R

@Composable
internal fun HelpCenterOptionLabel(
  label: String,
) {
    Text(text = label, color = colorResource(id = R.color.text_color))
}
