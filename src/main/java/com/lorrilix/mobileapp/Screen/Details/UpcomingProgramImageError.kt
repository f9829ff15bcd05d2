/*
 * Returns the image loader's error slot, which shows a DefaultCardWithName titled with the program
 * name; selectedEpgItem must be non-null, or the !! throws.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.lorrilix.mobileapp.Component.DefaultCardWithName
import com.lorrilix.mobileapp.Model.Epg.Epg.Epg

@Composable
fun UpcomingProgramImageError(
    selectedEpgItem: Epg?
): @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit {
    return {
        DefaultCardWithName(
            title = selectedEpgItem!!.name
        )
    }
}
