/*
 * Constraint block that places a composable directly below the subscribe box and stretches it
 * across the full width of the parent.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class LiveTvDetailBelowSubscribeConstraints(
    private val subscribeBox: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraintAs: ConstrainScope) {
        constraintAs.top.linkTo(this.subscribeBox.bottom)
        constraintAs.start.linkTo(constraintAs.parent.start)
        constraintAs.end.linkTo(constraintAs.parent.end)
        // Because both start and end are linked to the parent, fillToConstraints makes the width
        // span that whole gap instead of wrapping the content.
        constraintAs.width = Dimension.Companion.fillToConstraints
    }
}
