/*
 * Holds one shared composable block that fills its space and shows a large bold "Coming
 * Soon......." message in the custom font. It runs with an AnimatedVisibilityScope receiver, which
 * it does not use, and reads no state, so it renders the same on every composition.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * In the Box, the Text's own align(Center) overrides the Box's TopStart contentAlignment for that
 * child. Because the Text also fills the width, it ends up full width and centred vertically, with
 * its words still starting at the left.
 */
internal object ComposableSingletonsBlankScreenKt {
  // Placeholder content shown while a screen is not available yet
  internal val `lambda-1`: @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Companion.TopStart,
        content = {
      Text(text = "Coming Soon.......", modifier =
          Modifier.Companion.fillMaxWidth().wrapContentHeight().padding(dimensionResource(R.dimen.sixteen_dp)).align(Alignment.Companion.Center),
          fontSize = 40.sp, fontWeight = FontWeight.Bold, fontFamily =
              customFontFamily)
    })
  }
}
