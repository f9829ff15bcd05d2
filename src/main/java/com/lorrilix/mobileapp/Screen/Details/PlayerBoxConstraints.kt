/*
 * Constraint block that places a composable under the given reference and aligns it to the
 * parent's start, leaving width and bottom free.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PlayerBoxConstraints(private val playerBox: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(playerBox.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
