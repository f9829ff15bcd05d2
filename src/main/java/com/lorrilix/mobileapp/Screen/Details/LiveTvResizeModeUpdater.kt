/*
 * Copies the current resizeMode state value onto the given PlayerView each time it is invoked.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.annotation.OptIn
import androidx.compose.runtime.MutableIntState
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerView

@OptIn(UnstableApi::class)
class LiveTvResizeModeUpdater(
    private val resizeMode: MutableIntState
) : (PlayerView) -> Unit {

    override fun invoke(it: PlayerView) {
        it.setResizeMode(resizeMode.value)
    }
}
