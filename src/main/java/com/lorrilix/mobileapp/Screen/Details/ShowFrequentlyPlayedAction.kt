/*
 * Opens the frequently-played view and hides the player controls in one call by setting two shared
 * Compose state flags.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableState

internal class ShowFrequentlyPlayedAction(private val isShowFrequentlyPlayed : MutableState<Boolean>,
                                         private val isShowControls : MutableState<Boolean>) : ()->Unit {
    override fun invoke() {
        isShowFrequentlyPlayed.value = true
        isShowControls.value = false
    }
}
