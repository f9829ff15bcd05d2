package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize

internal class ThumbComposable(private val interactionSource: MutableInteractionSource) :
    @Composable (SliderState) -> Unit {
    @Composable
    override fun invoke(it: SliderState) {
        // DpSize.Zero leaves no visible thumb, but the shared interactionSource still carries the
        // slider's press and drag states.
        SliderDefaults.Thumb(
            interactionSource = interactionSource,
            thumbSize = DpSize.Zero,
        )
    }
}
