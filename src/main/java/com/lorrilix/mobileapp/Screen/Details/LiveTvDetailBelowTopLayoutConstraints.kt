/*
 * Constraint block that fills the space between a top layout and the parent's bottom edge, across
 * the full width.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class LiveTvDetailBelowTopLayoutConstraints(
    private val topLayout: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraintAs: ConstrainScope) {
        constraintAs.start.linkTo(constraintAs.parent.start)
        constraintAs.end.linkTo(constraintAs.parent.end)
        constraintAs.top.linkTo(this.topLayout.bottom)
        constraintAs.bottom.linkTo(constraintAs.parent.bottom)
        // Top and bottom are both linked, so fillToConstraints stretches the height to exactly the
        // space left below the top layout.
        constraintAs.height = Dimension.Companion.fillToConstraints
    }
}
