package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.lorrilix.p8.R
import com.example.sampleapp.ui.theme.customFontFamily

/**
 * Kept top-level so callers pass the same lambda instance on every recomposition. The colour is
 * resolved at composition.
 */
internal val changePinResetTitle: @Composable () -> Unit = {
    Text(text = "Reset PIN", color = colorResource(R.color.text_color), fontSize = 18.sp, fontWeight = FontWeight.SemiBold, fontFamily = customFontFamily)
}

/**
 * Draws the glyph only. Back navigation must come from the caller's click handling.
 */
internal val changePinBackIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Rounded.ArrowBackIosNew, contentDescription = "Back", tint = colorResource(R.color.text_color))
}
