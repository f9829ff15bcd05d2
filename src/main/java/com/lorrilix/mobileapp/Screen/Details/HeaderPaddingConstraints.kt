/*
 * Constraint block that lays a composable across the parent's full width, between the given
 * reference and the parent's bottom edge.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class HeaderPaddingConstraints(private val headerPadding: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // The top hangs from the reference, so this item always starts below it.
        constrainAs.top.linkTo(headerPadding.bottom)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }

}
