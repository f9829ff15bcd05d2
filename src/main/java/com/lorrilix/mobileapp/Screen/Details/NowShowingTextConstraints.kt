/*
 * Places an element after a reference's end edge, vertically centred on it and filling the space
 * up to the parent's end, visible only while isShowEpg is true.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

class NowShowingTextConstraints(
    private val nowShowingText: ConstrainedLayoutReference,
    private val isShowEpg: MutableState<Boolean>,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(nowShowingText.top)
            bottom.linkTo(nowShowingText.bottom)
            start.linkTo(nowShowingText.end)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            // Top, bottom and this centring all tie the vertical position to the same reference.
            centerVerticallyTo(nowShowingText)
            visibility = if (isShowEpg.value) Visibility.Visible else Visibility.Gone
        }
    }
}
