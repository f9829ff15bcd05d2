/*
 * Returns column content that loads the upcoming program's image with Coil, with a crossfade,
 * cropped to fill the space. It shows UpcomingProgramImage while the image loads and the
 * UpcomingProgramImageError card if loading fails.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.lorrilix.mobileapp.Model.Epg.Epg.Epg

@Composable
fun UpcomingProgramCard(
    selectedEpgItem: Epg?,
): @Composable ColumnScope.() -> Unit {
    return {
        val context = LocalContext.current
        // selectedEpgItem must be non-null by the time this content composes, since the !! throws
        // otherwise; the loading and error slots rely on the same item.
        val imageRequest = ImageRequest.Builder(context)
            .data(selectedEpgItem!!.programImage)
            .crossfade(true)
            .build()
        SubcomposeAsyncImage(
            model = imageRequest,
            contentDescription = "square",
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize(),
            loading = { UpcomingProgramImage(selectedEpgItem)(this, it) },
            error = UpcomingProgramImageError(selectedEpgItem)
        )
    }
}
