/*
 * Shows the current dial code in extra-bold text followed by a down arrow. Tapping anywhere on the
 * text navigates to the country route. The code is read from shared state, so when another screen
 * updates it, this text redraws.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

@Composable
internal fun HelpCenterDialCodeSelector(
  dialCode: MutableState<String>,
  navController: NavController,
) {
    // Reading dialCode.value here makes this text recompose when the value changes; for example,
    // "+1" renders as "+1 ▼ ".
    Text(
        text = dialCode.value + " ▼ ",
        modifier = Modifier.clickable(onClick = HelpCenterCountryOnClick(navController)),
        style = TextStyle(fontWeight = FontWeight.ExtraBold, fontFamily = customFontFamily),
        color = colorResource(id = R.color.text_color)
    )
}
