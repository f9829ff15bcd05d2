/*
 * Returns the keyboard (IME) bottom inset in pixels, read again from the insets on each call.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.Density

class ImeBottomHeight(
    private val ime: WindowInsets,
    private val density: Density
) : () -> Int {
    override fun invoke(): Int = ime.getBottom(density)
}
