package com.lorrilix.mobileapp.Screen.Details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ReferenceBottomConstraints(private val topLayout: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        // Top and bottom both link to topLayout's bottom, so this item is centered vertically on
        // that edge.
        p1.top.linkTo(topLayout.bottom)
        p1.bottom.linkTo(topLayout.bottom)
        p1.start.linkTo(p1.parent.start)
        p1.end.linkTo(p1.parent.end)
    }
}
