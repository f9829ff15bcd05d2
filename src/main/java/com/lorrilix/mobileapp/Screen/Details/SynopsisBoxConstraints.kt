package com.lorrilix.mobileapp.Screen.Details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SynopsisBoxConstraints(private val synopsisBox: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        // Below synopsisBox at the parent's start. With no end link, it keeps its content width.
        p1.top.linkTo(synopsisBox.bottom)
        p1.start.linkTo(p1.parent.start)
    }
}
