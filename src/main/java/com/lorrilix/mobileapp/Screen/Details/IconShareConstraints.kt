/*
 * Places a child so its end meets the start of iconShare, centered vertically in the parent, so it
 * sits just before that icon.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class IconShareConstraints(
    private val iconShare: ConstrainedLayoutReference
) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(iconShare.start)
        scope.centerVerticallyTo(scope.parent)
    }
}
