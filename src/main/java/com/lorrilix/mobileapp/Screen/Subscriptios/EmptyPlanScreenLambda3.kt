/*
 * Builds an icon button that draws EmptyPlanScreenLambda2 and calls Click when it is pressed.
 */
package com.lorrilix.mobileapp.Screen.Subscriptios

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/**
 * Click implements Function0<Unit>, so it fits onClick directly.
 */
internal val EmptyPlanScreenLambda3: @Composable () -> Unit = {
    var onClick = Click

    var content = EmptyPlanScreenLambda2

    IconButton(
        onClick = onClick,
        content = content
    )
}
