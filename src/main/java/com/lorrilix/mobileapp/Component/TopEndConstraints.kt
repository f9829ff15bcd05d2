/*
 * Pins an element to its parent's top and end edges.
 */
package com.lorrilix.mobileapp.Component

import androidx.constraintlayout.compose.ConstrainScope

val topEndConstraints: (ConstrainScope) -> Unit = {
    it.top.linkTo(it.parent.top)
    it.end.linkTo(it.parent.end)
}
