/*
 * Composable whose parameters match a SubcomposeAsyncImage loading slot. It draws a
 * DefaultCardWithName labelled with the selected EPG item's name.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.Composable

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

import com.lorrilix.mobileapp.Component.DefaultCardWithName
import com.lorrilix.mobileapp.Model.Epg.Epg.Epg

internal class UpcomingProgramImage(private val selectedEpgItem: Epg?) {

    @Composable
    operator fun invoke(subcomposeAsyncImageScope: SubcomposeAsyncImageScope, loading: AsyncImagePainter.State.Loading) {
        // selectedEpgItem must be non-null whenever this composes, or !! throws
        // NullPointerException.
        DefaultCardWithName(selectedEpgItem!!.name)
    }
}
