/*
 * Returns a constraint block pinning an element to the parent's bottom, ending where the given
 * reference starts.
 */
package com.lorrilix.mobileapp.Component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

fun fullScreenIconConstraints(fullScreenIcon: ConstrainedLayoutReference): (ConstrainScope) -> Unit = {
    it.bottom.linkTo(it.parent.bottom)
    it.end.linkTo(fullScreenIcon.start)
}
