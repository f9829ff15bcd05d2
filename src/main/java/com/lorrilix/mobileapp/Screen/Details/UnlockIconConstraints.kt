/*
 * Places a ConstraintLayout child immediately after the given unlock icon, with both bottom edges
 * aligned, so the two sit side by side.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class UnlockIconConstraints(
    private val unLockIcon: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(unLockIcon.bottom)
        constrainAs.start.linkTo(unLockIcon.end)
    }
}
