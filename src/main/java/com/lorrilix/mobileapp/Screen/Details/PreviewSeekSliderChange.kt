/*
 * Slider change callback that stores the dragged position, truncating toward zero, so 1234.9
 * becomes 1234.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableLongState

internal class PreviewSeekSliderChange(private val previewSliderPosition: MutableLongState) :
    (Float) -> Unit {
    override fun invoke(position: Float) {
        previewSliderPosition.value = position.toLong()
    }
}
