package com.lorrilix.mobileapp.Component

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import androidx.compose.runtime.Composable

/**
 * Both image states draw the same default card, so a failed load looks the same as one still
 * loading.
 */
internal object `ComposableSingletons$LandscapeBannerKt` {
  // Placeholder while the image loads
  internal val lambda_1: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
    DefaultCardWithImage()
  }

  // Placeholder when the image fails to load
  internal val lambda_2: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = {
    DefaultCardWithImage()
  }
}
