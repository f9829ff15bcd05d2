/*
 * Anchors a composable's start and top edges to the parent's, which places it in the parent's
 * top-start corner with no margin.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.constraintlayout.compose.ConstrainScope

internal object FrequentlyPlayedDialogStartTopLink : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(scope.parent.top)
    }
}
