/*
 * Click callback that flips the expanded state on each call, opening it when closed and closing it
 * when open.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.compose.runtime.MutableState

internal class ToggleExpandedOnClick(
  private val expanded: MutableState<Boolean>,
) : Function0<Unit> {
  override operator fun invoke() {
    expanded.value = !expanded.value
  }
}
