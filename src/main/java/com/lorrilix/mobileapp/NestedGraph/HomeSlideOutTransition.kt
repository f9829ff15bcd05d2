/*
 * Exit transition: over 900 ms, longer than the 600 ms enter, content slides down to 2000 px below
 * its place, for example past the full height of 1920 px content.
 */
package com.lorrilix.mobileapp.NestedGraph

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

val HomeSlideOutTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
    slideOutVertically(
        animationSpec = tween(durationMillis = 900),
        targetOffsetY = HomeSlideOutOffset
    )
}
