/*
 * Tracks the tallest keyboard height seen so far, turning each emitted pixel value into Dp.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

import kotlinx.coroutines.flow.FlowCollector

private class MaxKeyboardHeightCollector(
    private val density: Density,
    private val maxKeyboardHeightState: MutableState<Dp>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val h = with(density) { value.toDp() }
        // Never shrinks: at density 2.625, 840 px becomes 320 dp and stays.
        if (h > maxKeyboardHeightState.value) {
            maxKeyboardHeightState.value = h
        }
    }
}
