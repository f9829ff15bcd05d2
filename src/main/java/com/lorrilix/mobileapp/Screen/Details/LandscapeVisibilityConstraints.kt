/*
 * Constraint block that pins a composable to the parent's top and both side edges, and hides it in
 * landscape.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Visibility

internal class LandscapeVisibilityConstraints(private val isScreenLandscape: MutableState<Boolean>) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(constrainAs.parent.top)
        // Read each time the block runs; Gone drops the item from the layout, so it takes no
        // space.
        constrainAs.visibility = if (isScreenLandscape.value) Visibility.Gone else Visibility.Visible
    }
}
