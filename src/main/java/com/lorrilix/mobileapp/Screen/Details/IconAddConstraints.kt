/*
 * Constraint block that anchors a child to the parent's top and stretches it from the parent's
 * start to the start of iconAdd.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class IconAddConstraints(private val iconAdd: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(iconAdd.start)
        // fillToConstraints sets the width to exactly that span, so the child stops at the icon
        // instead of overlapping it.
        scope.width = Dimension.fillToConstraints
    }
}
