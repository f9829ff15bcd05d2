/*
 * Stacks a child directly below titleText, spanning from the parent's start to iconAdd's start.
 * fillToConstraints sets its width to exactly that span, keeping it clear of the icon.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class TitleTextConstraints(
    private val titleText: ConstrainedLayoutReference,
    private val iconAdd: ConstrainedLayoutReference
) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(titleText.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(iconAdd.start)
        scope.width = Dimension.fillToConstraints
    }
}
