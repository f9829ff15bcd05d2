/*
 * Constraint block that spans the element across the parent's width and puts its top at the bottom
 * of the given headerPadding reference, directly below it.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LiveTvDetailHeaderConstraints(
    private val headerPadding: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(headerPadding.bottom)
    }
}
