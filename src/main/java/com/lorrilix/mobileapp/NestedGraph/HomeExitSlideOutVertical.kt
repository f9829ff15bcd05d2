/*
 * Supplies the exit transition: the screen slides down over 900 ms to the fixed offset from
 * HomeExitOffsetLambda.
 */
package com.lorrilix.mobileapp.NestedGraph

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

internal object HomeExitSlideOutVertical : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    /**
     * A 1200 px tall screen still moves 2000 px down, ending fully out of view.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>) =
        slideOutVertically(tween(900), HomeExitOffsetLambda)
}
