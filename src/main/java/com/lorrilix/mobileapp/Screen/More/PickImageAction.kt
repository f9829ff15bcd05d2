/*
 * Opens the system content picker for images when a click arrives. If five bitmaps are already
 * attached, the click does nothing.
 */
package com.lorrilix.mobileapp.Screen.More

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.jvm.internal.Lambda

internal class PickImageAction(
    private val imageBitmaps: SnapshotStateList<Bitmap>,
    private val launcher: ManagedActivityResultLauncher<String, Uri?>
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // At most five images can be attached
        if (imageBitmaps.size < 5) {
            launcher.launch("image/*")
        }
    }
}
