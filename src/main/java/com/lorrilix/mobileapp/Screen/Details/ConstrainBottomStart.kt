/*
 * Constraint block that pins a child's bottom and start edges to its parent, placing it in the
 * bottom-start corner.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.constraintlayout.compose.ConstrainScope


internal object ConstrainBottomStart : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
        }
    }
}
