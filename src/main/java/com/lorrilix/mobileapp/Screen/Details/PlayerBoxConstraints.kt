package com.lorrilix.mobileapp.Screen.Details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PlayerBoxConstraints(private val playerBox: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        // Placed directly below playerBox at the parent's start. With no end link, its width wraps
        // content.
        p1.top.linkTo(playerBox.bottom)
        p1.start.linkTo(p1.parent.start)
    }
}
