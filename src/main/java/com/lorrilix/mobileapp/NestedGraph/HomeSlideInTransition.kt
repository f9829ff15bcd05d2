/*
 * Enter transition: content starts one full height below its place, for example at y = 1920 for
 * 1920 px content, and slides up to 0 over 600 ms.
 */
package com.lorrilix.mobileapp.NestedGraph

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

val HomeSlideInTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
    slideInVertically(
        animationSpec = tween(durationMillis = 600),
        initialOffsetY = HomeSlideInFullHeight
    )
}
