/*
 * Constraint block that puts a composable after the given reference's end edge, matching that
 * reference's top and bottom.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class LogoBoxTopConstraints(private val logoBox: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(logoBox.top)
        constrainAs.start.linkTo(logoBox.end)
        constrainAs.bottom.linkTo(logoBox.bottom)
        // The width comes from the horizontal constraints, not from the content size.
        constrainAs.width = Dimension.fillToConstraints
    }
}
