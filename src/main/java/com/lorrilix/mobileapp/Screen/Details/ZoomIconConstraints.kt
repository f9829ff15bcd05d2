/*
 * Places a layout element at the parent's top, ending at the start of the given zoomIcon
 * reference, and shows it only while the video quality list holds entries.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Visibility

internal class ZoomIconConstraints(private val zoomIcon:ConstrainedLayoutReference,
                          private val videoQualityList : MutableState<List<String>>) : (ConstrainScope) -> Unit{
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(zoomIcon.start)
        // Gone, unlike Invisible, takes up no layout space, so an empty list removes the element
        // from the layout entirely.
        constrainAs.visibility = if (videoQualityList.value.isNotEmpty()) Visibility.Visible else Visibility.Gone

    }
}
