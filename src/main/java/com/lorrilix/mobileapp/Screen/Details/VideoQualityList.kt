/*
 * Adds one lazy list item per entry of videoQualityList, each drawn by VideoQualityItem with its
 * index, so every row shares the same callback, track selector and current selection.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

@Composable
fun VideoQualityList(
    videoQualityList : List<String>,
    showVideoQuality: (Pair<Boolean,Int>) -> Unit,
    trackSelector : DefaultTrackSelector,
    selectedVideoQuality : Int
): LazyListScope.() -> Unit {
    return {
        items(videoQualityList.size) {
            VideoQualityItem(
                showVideoQuality,
                trackSelector,
                videoQualityList,
                selectedVideoQuality
            )(this, it)
        }
    }
}
