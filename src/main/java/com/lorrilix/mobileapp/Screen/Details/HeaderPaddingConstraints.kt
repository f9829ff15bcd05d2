package com.lorrilix.mobileapp.Screen.Details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class HeaderPaddingConstraints(private val headerPadding: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(p1.parent.start)
        p1.end.linkTo(p1.parent.end)
        // The top and bottom links center this item between headerPadding's bottom and the
        // parent's bottom.
        p1.top.linkTo(headerPadding.bottom)
        p1.bottom.linkTo(p1.parent.bottom)
    }

}
