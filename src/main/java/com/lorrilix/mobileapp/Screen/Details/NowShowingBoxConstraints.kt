/*
 * Constraint block that stacks a composable under the given reference and stretches it across the
 * parent's width.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class NowShowingBoxConstraints(private val nowShowingBox: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(nowShowingBox.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // fillToConstraints makes the width match the start-to-end span instead of the content
        // width.
        constrainAs.width = Dimension.fillToConstraints
    }
}
