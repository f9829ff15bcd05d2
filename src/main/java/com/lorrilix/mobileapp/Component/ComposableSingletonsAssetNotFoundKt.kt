/*
 * Holds one Compose lambda, created once when the object is first used, that draws a bold,
 * centered home label. It is a RowScope extension, so it can only be passed to a slot that
 * supplies a row receiver, such as a button's content.
 */
package com.lorrilix.mobileapp.Component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * Font size and line height are read from dimension resources through fontDimensionResource rather
 * than fixed sp values, so changing those resources resizes the label.
 */
internal object `ComposableSingletons$AssetNotFoundKt` {
  // Label of the button that leads back home
  internal val lambda_1: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(id = R.string.home),
      textAlign = TextAlign.Center,
      fontSize = fontDimensionResource(id = R.dimen.fourteen_sp),
      color = colorResource(id = R.color.text_color),
      fontFamily = customFontFamily,
      fontWeight = FontWeight.Bold,
      lineHeight = fontDimensionResource(id = R.dimen.sixteen_sp))
  }
}
