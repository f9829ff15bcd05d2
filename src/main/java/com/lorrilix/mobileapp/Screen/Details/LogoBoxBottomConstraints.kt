/*
 * Constraint block that places a composable directly below the given reference, aligned to the
 * parent's start; its end and bottom stay unconstrained.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LogoBoxBottomConstraints(private val logoBox: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(logoBox.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
