/*
 * Keeps three composable lambdas for a subscription cancellation prompt. Two are row-scoped labels
 * reading Yes and Cancel, and one plain composable shows the question text from a string resource.
 */
package com.lorrilix.mobileapp.Component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

internal object `ComposableSingletons$CancelSubscriptionDialogKt` {
  /**
   * The TextStyle sets only color and font family, and textAlign and textDecoration are passed as
   * null.
   */
  internal val lambda_1: @Composable RowScope.() -> Unit = {
    Text(
      text = "Yes",
      textAlign = null,
      textDecoration = null,
      style = TextStyle(color=colorResource(id = R.color.text_color),
    fontFamily = customFontFamily))
  }

  internal val lambda_2: @Composable RowScope.() -> Unit = {
    Text(
      text = "Cancel",
      textAlign = null,
      textDecoration = null,
      style = TextStyle(color=colorResource(id = R.color.text_color),
    fontFamily = customFontFamily))
  }

  /**
   * This lambda takes no receiver, so it fits a slot that is not row-scoped. Its text is
   * localized, while both labels are fixed English strings.
   */
  internal val lambda_3: @Composable () -> Unit = {
    Text(
      text = stringResource(id = R.string.do_you_really_want_to_cancel_your_subscription),
      textAlign = null,
      textDecoration = null,
      style = TextStyle(color=colorResource(id = R.color.text_color),
    fontFamily = customFontFamily))
  }
}
