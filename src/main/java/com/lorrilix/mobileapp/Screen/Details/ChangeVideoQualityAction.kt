/*
 * Builds a click handler that first reports false with the chosen quality index to
 * showVideoQuality, then passes that index to Utils.changeQuality with the track selector.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.Composable
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.lorrilix.mobileapp.Utils.Utils

@Composable
fun ChangeVideoQualityAction(
    showVideoQuality: (Pair<Boolean,Int>) -> Unit,
    quality : Int,
    trackSelector : DefaultTrackSelector,
    videoQualityList : List<String>
): () -> Unit {
    return {
        showVideoQuality(Pair(false, quality))
        Utils.changeQuality(trackSelector, quality, videoQualityList)
    }
}
