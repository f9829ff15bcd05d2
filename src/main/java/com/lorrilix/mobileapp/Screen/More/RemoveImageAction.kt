/*
 * Removes the bitmap at the position captured at construction and clears the file limit flag. That
 * position must still be below the list's size when invoked.
 */
package com.lorrilix.mobileapp.Screen.More

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.jvm.internal.Lambda

internal class RemoveImageAction(
    private val imageBitmaps: SnapshotStateList<Bitmap>,
    private val index: Int,
    private val fileLimit: MutableState<Boolean>
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        imageBitmaps.removeAt(index)
        fileLimit.value = false
    }
}
