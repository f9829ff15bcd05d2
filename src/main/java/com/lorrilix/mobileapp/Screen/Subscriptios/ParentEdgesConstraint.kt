/*
 * Supplies a ConstraintLayout constraint block that pins a composable's start, end and bottom to
 * its parent, spanning its width along the bottom edge.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.constraintlayout.compose.ConstrainScope

val parentEdgesConstraint: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    bottom.linkTo(parent.bottom)
}

/**
 * Anchors to the parent's top instead of its bottom.
 */
private object ParentEdgesConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
