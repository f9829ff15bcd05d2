/*
 * Returns the current bottom keyboard inset in pixels, read afresh on each invoke.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.Density

private class ImeBottomProvider(
    private val ime: WindowInsets,
    private val density: Density
) : () -> Int {
    override fun invoke(): Int = ime.getBottom(density)
}
