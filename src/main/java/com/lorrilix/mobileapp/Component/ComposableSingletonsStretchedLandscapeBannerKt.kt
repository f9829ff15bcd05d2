package com.lorrilix.mobileapp.Component

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import androidx.compose.runtime.Composable

/**
 * The error state reuses the loading placeholder, so a broken image stays visually identical to
 * one still loading.
 */
internal object `ComposableSingletons$StretchedLandscapeBannerKt` {
  // Placeholder while the image loads
  internal val lambda_1: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
    DefaultCardWithImage()
  }

  // Placeholder when the image fails to load
  internal val lambda_2: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = {
    DefaultCardWithImage()
  }
}
