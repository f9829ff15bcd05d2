package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableState

/**
 * Opens the "more like this" view and hides the player controls in a single click.
 */
private class ShowMoreLikeThisAction(private val isShowMoreLikeThis : MutableState<Boolean>,
                                     private val isShowControls : MutableState<Boolean>) :
    ()->Unit{
    override fun invoke() {
        isShowMoreLikeThis.setIsShowMoreLikeThis(true)
        isShowControls.setIsShowControls(false)
    }
}
