package com.lorrilix.mobileapp.Component

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity

// The keyboard counts as open while the IME inset has a non-zero bottom
@Composable
fun IsKeyboardOpen(): State<Boolean> {
    val ime = WindowInsets.ime
    val density = LocalDensity.current

    // Reading the inset here recomposes on IME changes, and the returned State takes the newest
    // value each time.
    return rememberUpdatedState(ime.getBottom(density) > 0)
}
