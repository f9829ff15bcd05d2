/*
 * Shows the more-like-this view and hides the player controls by setting two shared Compose state
 * flags.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableState

internal class ShowMoreLikeThisAction(private val isShowMoreLikeThis : MutableState<Boolean>,
                                     private val isShowControls : MutableState<Boolean>) :
    ()->Unit{
    override fun invoke() {
        isShowMoreLikeThis.value = true
        isShowControls.value = false
    }
}
