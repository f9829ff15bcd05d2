/*
 * Constraint block that places a composable directly under the given reference, aligned to the
 * parent's start, with no width rule.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SynopsisBoxConstraints(private val synopsisBox: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(synopsisBox.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
