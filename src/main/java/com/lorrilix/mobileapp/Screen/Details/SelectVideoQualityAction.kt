/*
 * Builds a handler that reports false with the selected quality index, without touching the track
 * selection.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.Composable
import kotlin.Pair

@Composable
fun SelectVideoQualityAction(
    showVideoQuality: (Pair<Boolean,Int>) -> Unit,
    selectedVideoQuality : Int
): () -> Unit {
    return {
        showVideoQuality(Pair(false, selectedVideoQuality))
    }
}
