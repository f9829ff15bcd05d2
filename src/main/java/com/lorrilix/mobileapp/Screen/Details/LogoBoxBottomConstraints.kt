package com.lorrilix.mobileapp.Screen.Details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class LogoBoxBottomConstraints(private val logoBox: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        // Placed below logoBox but aligned to the parent's start, not to logoBox.
        p1.top.linkTo(logoBox.bottom)
        p1.start.linkTo(p1.parent.start)
    }
}
