/*
 * Each invocation sets isShowFrequentlyPlayed to true and isShowControls to false, writing
 * directly into the caller's state holders.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableState

internal class LiveTvDetailCardItemOnClick(private val isShowFrequentlyPlayed: MutableState<Boolean>, private val isShowControls: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        isShowFrequentlyPlayed.value = true
        isShowControls.value = false
    }
}
