/*
 * Pins a composable to the parent's top-end corner and shows it only while isScreenLandscape holds
 * true.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Visibility

class LiveTvControlsConstraints(
    private val isScreenLandscape: MutableState<Boolean>
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // Gone also removes it from layout, and the state is read again on each invocation.
        constrainAs.visibility = if (isScreenLandscape.value) {
            Visibility.Visible
        } else {
            Visibility.Gone
        }
    }
}
