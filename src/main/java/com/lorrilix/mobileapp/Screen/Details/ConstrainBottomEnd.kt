/*
 * Constraint block that pins a child's bottom and end edges to its parent, placing it in the
 * bottom-end corner.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.constraintlayout.compose.ConstrainScope


internal object ConstrainBottomEnd : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        }
    }
}
