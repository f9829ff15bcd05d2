/*
 * Fills a lazy row with one thumbnail per bitmap in the shared list. The count comes from the
 * list's size when invoked, and a single ImageThumbnailItem draws every index.
 */
package com.lorrilix.mobileapp.Screen.More

import android.graphics.Bitmap
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.jvm.internal.Lambda

internal class ImageThumbnailRow(
    private val imageBitmaps: SnapshotStateList<Bitmap>,
    private val fileLimit: MutableState<Boolean>
) : Lambda<Unit>(1), (LazyListScope) -> Unit {
    override fun invoke(LazyRow: LazyListScope) {
        val thumbnail = ImageThumbnailItem(imageBitmaps, fileLimit)
        LazyRow.items(count = imageBitmaps.size) { index ->
            thumbnail(this, index)
        }
    }
}
