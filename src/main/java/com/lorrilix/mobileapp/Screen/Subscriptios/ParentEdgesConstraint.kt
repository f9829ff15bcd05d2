package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Only the top is left free, so the element sits on the parent's bottom edge, centred
 * horizontally.
 */
val parentEdgesConstraint: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    bottom.linkTo(parent.bottom)
}
