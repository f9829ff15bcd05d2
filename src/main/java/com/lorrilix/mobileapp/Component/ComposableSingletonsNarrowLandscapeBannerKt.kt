package com.lorrilix.mobileapp.Component

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import androidx.compose.runtime.Composable

/**
 * Loading and error share one placeholder, so users cannot tell a failed image from a pending one.
 */
internal object `ComposableSingletons$NarrowLandscapeBannerKt` {
  // Placeholder while the image loads
  internal val lambda_1: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
    DefaultCardWithImage()
  }

  // Placeholder when the image fails to load
  internal val lambda_2: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = {
    DefaultCardWithImage()
  }
}
