/*
 * Builds a slider thumb lambda that draws the default Material thumb at zero size, so no thumb
 * shows while it stays tied to the given interaction source.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize

internal fun ThumbComposable(interactionSource: MutableInteractionSource):
    @Composable (SliderState) -> Unit = {
        SliderDefaults.Thumb(
            interactionSource = interactionSource,
            thumbSize = DpSize.Zero,
        )
}
