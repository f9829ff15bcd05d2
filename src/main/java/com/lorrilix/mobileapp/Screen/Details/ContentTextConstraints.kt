/*
 * Places an element directly below a given reference, stretched across the parent's full width,
 * and shows it only while the asset cannot be played.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

class ContentTextConstraints(
    private val contentText: ConstrainedLayoutReference,
    private val isAssetAvailableToPlay: MutableState<Boolean>,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(contentText.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            // Read on each invoke: false gives Visible, true gives Gone, so playable assets hide
            // it.
            visibility = if (!isAssetAvailableToPlay.value) Visibility.Visible else Visibility.Gone
        }
    }
}
