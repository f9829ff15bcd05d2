/*
 * Constraint block that pins a composable to its ConstraintLayout parent's top and stretches it
 * across the full width between the start and end edges.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

// FUNCTION CLASS
internal object TopBarConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }
    }
}
