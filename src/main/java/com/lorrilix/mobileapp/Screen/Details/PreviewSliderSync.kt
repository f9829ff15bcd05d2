/*
 * Copies the latest playback position into the slider's state, one way only.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableLongState

fun syncPreviewSliderPosition(
    previewCurrentPosition: MutableLongState,
    previewSliderPosition: MutableLongState,
) {
    previewSliderPosition.longValue = previewCurrentPosition.longValue
}
