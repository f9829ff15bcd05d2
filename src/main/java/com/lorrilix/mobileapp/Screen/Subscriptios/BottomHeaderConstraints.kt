/*
 * Constraint block for ConstraintLayout that pins an element across the parent's full width, from
 * the parent top down to the top of bottomHeader.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BottomHeaderConstraints(private val bottomHeader: ConstrainedLayoutReference): Function1<ConstrainScope, Unit> {
    override operator fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start);
        scope.end.linkTo(scope.parent.end);
        scope.top.linkTo(scope.parent.top);
        scope.bottom.linkTo(bottomHeader.top);
        // The height fills whatever space the top and bottom links leave.
        scope.height = Dimension.fillToConstraints;
    }
}
