/*
 * Click callback that always sets the shared expanded state to false, closing whatever reads that
 * flag.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.compose.runtime.MutableState

internal class CollapseOnClick(
  private val expanded: MutableState<Boolean>,
) : Function0<Unit> {
  override operator fun invoke() {
    expanded.value = false
  }
}
