/*
 * Flow collector that converts keyboard heights from pixels to dp and keeps the running maximum in
 * shared state.
 */
package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.FlowCollector

class KeyboardHeightCollector(
    private val density: Density,
    private val maxKeyboardHeight: MutableState<Dp>
) : FlowCollector<Int> {
    // Keeps the largest keyboard height seen so far.
    override suspend fun emit(value: Int) {
        val dpHeight = with(density) { value.toDp() }
        // Only a strictly larger value replaces the stored one, so an emitted 0 from a closed
        // keyboard leaves the maximum unchanged.
        if (dpHeight > maxKeyboardHeight.value) {
            maxKeyboardHeight.value = dpHeight
        }
    }
}
