/*
 * Places a child beside logoImage. Its top and bottom match the logo's, so it is vertically
 * centered on the logo, and its width fills the space from the logo's end to the parent's end.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class LogoImageConstraints(private val logoImage: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(logoImage.top)
        scope.bottom.linkTo(logoImage.bottom)
        scope.start.linkTo(logoImage.end)
        scope.end.linkTo(scope.parent.end)
        scope.width = Dimension.fillToConstraints
    }
}
