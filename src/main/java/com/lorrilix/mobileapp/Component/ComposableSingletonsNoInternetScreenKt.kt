/*
 * Holds one shared, row-scoped composable lambda that draws a bold, centered retry label at a
 * fixed 14 sp, in the theme text color and custom font.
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
 * As a RowScope extension, this lambda can only be given to slots that provide a row receiver,
 * such as button content.
 */
internal object `ComposableSingletons$NoInternetScreenKt` {
  // Label of the retry button
  internal val lambda_1: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(id = R.string.retry),
      textAlign = TextAlign.Center,
      fontSize = 14.sp,
      color = colorResource(id = R.color.text_color),
      fontFamily = customFontFamily,
      fontWeight = FontWeight.Bold)
  }
}
