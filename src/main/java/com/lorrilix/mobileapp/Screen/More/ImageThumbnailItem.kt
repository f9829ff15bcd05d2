/*
 * Draws one attached bitmap as a thumbnail with a small close button over its corner. Pressing the
 * button hands the shared list, this index and the file limit flag to RemoveImageAction, which
 * deletes that bitmap and clears the flag. The bitmap is read by index, so the caller must pass an
 * index below the list's current size.
 */
package com.lorrilix.mobileapp.Screen.More

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter

internal class ImageThumbnailItem(
    private val imageBitmaps: SnapshotStateList<Bitmap>,
    private val fileLimit: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(items: LazyItemScope, i: Int) {
        // TopEnd alignment puts the close button, drawn after the image, over the image's
        // upper-right corner.
        Box(
            modifier = Modifier.padding(8.dp).wrapContentSize(),
            contentAlignment = Alignment.TopEnd
        ) {
            // Coil's painter draws the in-memory bitmap. The size is fixed at 50 by 100 dp, and
            // the end padding lets the button overlap only the edge.
            Image(
                painter = rememberAsyncImagePainter(imageBitmaps[i]),
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp).width(50.dp).height(100.dp)
            )
            IconButton(
                onClick = remember(imageBitmaps, i, fileLimit) {
                    RemoveImageAction(imageBitmaps, i, fileLimit)
                },
                modifier = Modifier
                    .padding(4.dp)
                    .background(Color.Blue, CircleShape)
                    .size(16.dp)
            ) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
    }
}
