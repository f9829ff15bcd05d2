/*
 * Constraint lambda that links a composable's top edge to its parent's top edge.
 */
package com.lorrilix.mobileapp.Screen.AppMain

import androidx.constraintlayout.compose.ConstrainScope

object HomeScreenTopToParent : (ConstrainScope) -> kotlin.Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
