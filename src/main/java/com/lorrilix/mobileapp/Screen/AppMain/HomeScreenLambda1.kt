/*
 * Builds row content that puts a white play icon before a semi-bold white "Watch Now" label.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import com.lorrilix.mobileapp.Utils.fontDimensionResource
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * The RowScope receiver places the icon and text side by side in the calling row. The label's
 * start padding keeps it off the icon, and its end padding leaves room before the row's edge. Its
 * font size comes from the sixteen_sp dimen through fontDimensionResource.
 */
internal val homeScreenLambda1: @Composable RowScope.() -> Unit = {
    Icon(imageVector = Icons.Rounded.PlayArrow, contentDescription = "Watch now", tint =
        Color.White)
    Text(text = "Watch Now", color = Color.White, modifier = Modifier.padding(start =
        dimensionResource(R.dimen.eight_dp), end = dimensionResource(R.dimen.six_dp)), fontSize =
        fontDimensionResource(R.dimen.sixteen_sp), fontWeight = FontWeight.SemiBold, fontFamily =
            customFontFamily)
  }
