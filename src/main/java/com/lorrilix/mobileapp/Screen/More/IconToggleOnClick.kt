/*
 * Click callback that inverts the shared expanded flag, so repeated taps alternate between open
 * and closed.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.compose.runtime.MutableState

internal class IconToggleOnClick(
  private val expanded: MutableState<Boolean>,
) : Function0<Unit> {
  override operator fun invoke() {
    expanded.value = !expanded.value
  }
}
