/*
 * Holds one shared, row-scoped composable lambda that draws the home label bold and centered, in
 * the theme text color and custom font.
 */
package com.lorrilix.mobileapp.Component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * The size is a literal 14.sp with no line height set, so unlike the asset-not-found label it does
 * not follow dimension resources.
 */
internal object `ComposableSingletons$ServerErrorKt` {
  // Label of the button that leads back home
  internal val lambda_1: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(id = R.string.home),
      textAlign = TextAlign.Center,
      fontSize = 14.sp,
      color = colorResource(id = R.color.text_color),
      fontFamily = customFontFamily,
      fontWeight = FontWeight.Bold)
  }
}
