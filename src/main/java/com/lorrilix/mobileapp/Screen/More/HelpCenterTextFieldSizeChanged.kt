/*
 * Layout callback that stores a text field's measured pixel size as a float Size each time its
 * coordinates are reported; for example, an IntSize of 600 by 150 becomes Size(600f, 150f).
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize

internal class HelpCenterTextFieldSizeChanged(
  private val textfieldSize: MutableState<Size>,
) : Function1<LayoutCoordinates, Unit> {
  override operator fun invoke(coordinates: LayoutCoordinates) {
    textfieldSize.value = coordinates.size.toSize()
  }
}
