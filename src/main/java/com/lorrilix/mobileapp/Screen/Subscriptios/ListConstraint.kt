/*
 * Constraint block that places a composable between the bottom of searchField and the top of
 * submitButton, spanning the parent's full width.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// FUNCTION CLASS
internal class ListConstraint(
    private val searchField: ConstrainedLayoutReference,
    private val submitButton: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(searchField.bottom)
            bottom.linkTo(submitButton.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            // fillToConstraints on height makes the list fill exactly the gap between the two
            // references, so it shrinks rather than overlapping them.
            height = Dimension.fillToConstraints
        }
    }
}
