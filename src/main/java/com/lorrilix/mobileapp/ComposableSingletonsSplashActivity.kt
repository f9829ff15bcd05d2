package com.lorrilix.mobileapp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * Shared composable lambdas used by the splash screen's dialog buttons and title.
 */
object `ComposableSingletons$SplashActivityKt` {

  // "Yes" button label
  internal val lambda_1: @Composable RowScope.() -> Unit = {
    Text(
      text = "Yes",
      style = TextStyle(
        color = Color.Cyan,
        fontFamily = customFontFamily
      )
    )
  }

  // "Cancel" button label
  internal val lambda_2: @Composable RowScope.() -> Unit = {
    Text(
      text = "Cancel",
      style = TextStyle(
        color = Color.Cyan,
        fontFamily = customFontFamily
      )
    )
  }

  // App name title
  internal val lambda_3: @Composable () -> Unit = {
    Text(
      text = stringResource(id = R.string.app_name),
      style = TextStyle(
        color = colorResource(R.color.text_color),
        fontSize = fontDimensionResource(R.dimen.twenty_sp),
        fontWeight = FontWeight.Bold,
        fontFamily = customFontFamily
      )
    )
  }
}
