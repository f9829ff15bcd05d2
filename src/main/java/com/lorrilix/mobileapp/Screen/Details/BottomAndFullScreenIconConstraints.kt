/*
 * Constrains a layout element to the parent's bottom edge and ends it at the start of the given
 * fullScreenIcon reference, so it sits just before that icon.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class BottomAndFullScreenIconConstraints(private val fullScreenIcon:ConstrainedLayoutReference):
    (ConstrainScope) -> Unit{
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.end.linkTo(fullScreenIcon.start)
    }
}
