/*
 * Constraint block that places a composable just under the synopsis text, aligned to the parent's
 * start edge.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LiveTvDetailBelowSynopsisConstraints(
    private val synopsisText: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constraintAs: ConstrainScope) {
        // No end or width constraint is set, so the element keeps its own content width.
        constraintAs.top.linkTo(this.synopsisText.bottom)
        constraintAs.start.linkTo(constraintAs.parent.start)
    }
}
