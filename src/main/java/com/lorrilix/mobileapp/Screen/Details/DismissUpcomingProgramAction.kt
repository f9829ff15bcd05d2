/*
 * Builds a click handler that passes false to showUpcomingProgram when invoked.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.Composable

@Composable
fun DismissUpcomingProgramAction(
    showUpcomingProgram : (Boolean) -> Unit
): () -> Unit {
    return {
        showUpcomingProgram(false)
    }
}
