/*
 * Defines three stored composable lambdas whose bodies are empty, so invoking any of them emits no
 * UI.
 */
package com.lorrilix.mobileapp.Screen.More

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

object ComposableSingletonsFAQScreen {
    internal val lambda1: @Composable () -> Unit = {
    }

    internal val lambda2: @Composable () -> Unit = {
    }

    internal val lambda3: @Composable (PaddingValues) -> Unit = {
    }
}
