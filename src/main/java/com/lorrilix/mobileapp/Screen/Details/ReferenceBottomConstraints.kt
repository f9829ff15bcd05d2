/*
 * Constraint block that centres a composable across the parent's width on the given reference's
 * bottom edge.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ReferenceBottomConstraints(private val topLayout: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(topLayout.bottom)
        // Top and bottom both link to the same edge, so the item is centred vertically on that
        // line.
        constrainAs.bottom.linkTo(topLayout.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
