/*
 * Sets the shared flag that shows the video-quality choice and leaves the controls state
 * unchanged.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableState

internal class ShowVideoQualityAction(private val isShowVideoQuality : MutableState<Boolean>) : ()-> Unit{
    override fun invoke() {
        isShowVideoQuality.value = true
    }
}
