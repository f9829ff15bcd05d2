package com.lorrilix.mobileapp.NestedGraph

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

/**
 * Enter transition: slides the screen in vertically over 600 ms, starting from the offset
 * HomeSlideInFullHeight returns.
 */
internal object HomeEnterSlideInVertical : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>) =
        slideInVertically(animationSpec = tween(600), initialOffsetY = HomeSlideInFullHeight)
}
