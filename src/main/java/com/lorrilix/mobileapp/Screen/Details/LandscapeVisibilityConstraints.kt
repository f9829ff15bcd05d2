package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Visibility

internal class LandscapeVisibilityConstraints(private val isScreenLandscape: MutableState<Boolean>) :
    (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(p1.parent.start)
        p1.end.linkTo(p1.parent.end)
        p1.top.linkTo(p1.parent.top)
        // The state is read on every invocation, so a rotation re-evaluates it. Gone collapses the
        // item out of the layout in landscape.
        p1.visibility = if (isScreenLandscape.value) Visibility.Gone else Visibility.Visible
    }
}
