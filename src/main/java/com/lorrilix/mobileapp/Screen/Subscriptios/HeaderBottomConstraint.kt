/*
 * Places an element between the header's bottom edge and the bottom box's top, spanning the parent
 * horizontally.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class HeaderBottomConstraint(
    private val headerBox: ConstrainedLayoutReference,
    private val bottomBox: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(headerBox.bottom)
        scope.bottom.linkTo(bottomBox.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        // fillToConstraints sizes the element from its linked edges, so it stretches to fill the
        // gap instead of wrapping its content.
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.fillToConstraints
    }
}
