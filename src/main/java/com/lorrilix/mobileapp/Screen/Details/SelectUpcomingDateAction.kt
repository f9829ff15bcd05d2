/*
 * Builds a click handler that sends upcomingProgramDate a pair of false and the selected date
 * index.
 */
package com.lorrilix.mobileapp.Screen.Details

import androidx.compose.runtime.Composable

@Composable
fun SelectUpcomingDateAction(
    upcomingProgramDate: (Pair<Boolean, Int>) -> Unit,
    selectedDate: Int
): () -> Unit {
    return {
        upcomingProgramDate(
            Pair(
                first = false,
                second = selectedDate
            )
        )
    }
}
