package com.lorrilix.mobileapp.Screen.Details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class NowShowingBoxConstraints(private val nowShowingBox: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(nowShowingBox.bottom)
        p1.start.linkTo(p1.parent.start)
        p1.end.linkTo(p1.parent.end)
        // fillToConstraints stretches the width across the parent's start and end, directly under
        // nowShowingBox.
        p1.width = Dimension.fillToConstraints
    }
}
