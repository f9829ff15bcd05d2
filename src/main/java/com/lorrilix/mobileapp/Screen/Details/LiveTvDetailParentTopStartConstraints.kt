/*
 * Constraint block that pins a composable to its parent's top-start corner and leaves its size to
 * its own content.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.constraintlayout.compose.ConstrainScope

internal object LiveTvDetailParentTopStartConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constraintAs: ConstrainScope) {
        constraintAs.top.linkTo(constraintAs.parent.top)
        constraintAs.start.linkTo(constraintAs.parent.start)
    }
}
