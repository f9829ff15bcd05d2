/*
 * Builds the composable thumb slot for a Material 3 slider by drawing the default thumb at zero
 * size, so no thumb shows while it stays tied to the given interaction source.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize

internal fun SliderThumbContent(interactionSource: MutableInteractionSource): @Composable (SliderState) -> Unit = {
        SliderDefaults.Thumb(interactionSource = interactionSource, thumbSize = DpSize.Zero )
}
