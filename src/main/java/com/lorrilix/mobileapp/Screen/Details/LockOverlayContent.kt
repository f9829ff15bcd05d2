/*
 * Covers the whole screen with black at 20% alpha and lays out the lock controls on top of it in a
 * ConstraintLayout, passing both caller-owned flags through unchanged. Because it extends
 * AnimatedVisibilityScope, it must be called from AnimatedVisibility content.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ConstraintLayout

@Composable
internal fun AnimatedVisibilityScope.LockOverlayContent(
    isScreenLocked: MutableState<Boolean>,
    isBackPressed: MutableState<Boolean>
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.2f))
    ) {
        LockOverlayConstraintContent(isScreenLocked, isBackPressed)
    }
}
