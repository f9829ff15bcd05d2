package com.lorrilix.mobileapp.Screen.Details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class LogoBoxTopConstraints(private val logoBox: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        // Sits after logoBox's end and is centered vertically between logoBox's top and bottom
        // edges.
        p1.top.linkTo(logoBox.top)
        p1.start.linkTo(logoBox.end)
        p1.bottom.linkTo(logoBox.bottom)
        p1.width = Dimension.fillToConstraints
    }
}
