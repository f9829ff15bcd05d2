/*
 * Supplier that returns the current bottom size of the keyboard (IME) inset in pixels for the
 * given density, read fresh on each call.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.Density

internal class HelpCenterImeBottom(
  private val ime: WindowInsets,
  private val density: Density,
) : Function0<Int> {
  override operator fun invoke(): Int = ime.getBottom(density)
}
