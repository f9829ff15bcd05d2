/*
 * Constraint block that stacks a composable under the given reference and makes it as wide as the
 * parent.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class UpcomingBoxConstraints(private val upcomingBox: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(upcomingBox.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // Without this the item keeps its content width and is only centred between the two edges.
        constrainAs.width = Dimension.fillToConstraints
    }
}
