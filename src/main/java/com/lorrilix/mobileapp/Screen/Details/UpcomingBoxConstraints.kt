package com.lorrilix.mobileapp.Screen.Details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class UpcomingBoxConstraints(private val upcomingBox: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(upcomingBox.bottom)
        p1.start.linkTo(p1.parent.start)
        p1.end.linkTo(p1.parent.end)
        // fillToConstraints replaces wrap-content width with the span from the parent's start to
        // end, under upcomingBox.
        p1.width = Dimension.fillToConstraints
    }
}
