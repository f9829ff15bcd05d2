/*
 * Returns a constraint block pinning an element to the parent's top, ending where the given
 * reference starts.
 */
package com.lorrilix.mobileapp.Component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

fun settingIconConstraints(settingIcon: ConstrainedLayoutReference): (ConstrainScope) -> Unit = {
    it.top.linkTo(it.parent.top)
    it.end.linkTo(settingIcon.start)
}
