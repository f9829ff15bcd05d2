/*
 * Writes each new slider position into the shared float state, so anything that reads that state
 * recomposes with the new value.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableFloatState

internal class SliderValueChangedAction(private val sliderPosition:MutableFloatState) : (Float)-> Unit{
    override fun invoke(position: Float) {
        sliderPosition.value = position
    }
}
