/*
 * Flow collector that converts each emitted bottom inset from pixels to dp and records it when it
 * exceeds the stored maximum.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.FlowCollector

// Keeps the largest keyboard height seen so far.
internal class HelpCenterKeyboardHeightCollector(
  private val density: Density,
  private val maxKeyboardHeight: MutableState<Dp>,
) : FlowCollector<Int> {
  override suspend fun emit(bottom: Int) {
    val keyboardHeight = with(density) { bottom.toDp() }
    // Only a strictly larger height is written, so the value never shrinks when the keyboard
    // closes; for example, 0 dp emitted after 300 dp leaves 300 dp.
    if (keyboardHeight > maxKeyboardHeight.value) {
      maxKeyboardHeight.value = keyboardHeight
    }
  }
}
